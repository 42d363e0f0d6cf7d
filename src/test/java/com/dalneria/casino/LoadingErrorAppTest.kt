/*
 * Opens the jurisdiction screen through the bridge, then reaches the loading error by navigating
 * SelectCageFragment's own action with LoadingError args. It checks the screen's Spanish title,
 * description and button label. It then clicks the icon and the primary button in turn, each time
 * expecting the error screen to close back onto selectCageFragment.
 */
package com.dalneria.casino

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dalneria.error.presentation.ErrorScreenArgs
import com.dalneria.selectcage.presentation.SelectCageFragment
import com.dalneria.selectcage.presentation.SelectCageFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * C11 LoadingError: the jurisdiction screen's way to it when the cage list fails (the bundled list
 * answers whenever the server does not, so the screen's own action stands for that failure); its
 * icon refreshes and its primary button retries, each closing it onto the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class LoadingErrorAppTest {

    @Test
    fun loadingErrorShowsItsTextsAndClosesOnRefreshAndRetry() {
        val run = AppLauncher.start(null)
        try {
            run.bridge().postMessage("""{"type":"RSIEventBus/OPEN_JURISDICTION_SELECTION","payload":{}}""")
            run.idleUntil { run.screenNow() == "selectCageFragment" }
            // The nav host's child fragment manager holds the current SelectCageFragment that
            // fail() navigates from.
            val host = run.activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fun screen() = run.errorScreen()
            fun text(id: Int) = screen()?.view?.findViewById<TextView>(id)?.text?.toString().orEmpty()
            // single() requires exactly one SelectCageFragment among the host's child fragments.
            fun fail() = host.childFragmentManager.fragments.filterIsInstance<SelectCageFragment>().single().findNavController()
                .navigate(SelectCageFragmentDirections.actionSelectCageToErrorFragment(ErrorScreenArgs.LoadingError("list failed")))

            fail()
            run.idleUntil { text(com.rush.mx.rb.R.id.tv_title).isNotEmpty() }
            assertEquals("Error de carga", text(com.rush.mx.rb.R.id.tv_title))
            assertEquals("Intenta actualizar la página.", text(com.rush.mx.rb.R.id.tv_description))
            assertEquals("Toca para actualizar", text(com.rush.mx.rb.R.id.btn_primary))

            for (button in listOf(com.rush.mx.rb.R.id.iv_error, com.rush.mx.rb.R.id.btn_primary)) {
                // On the first pass, the screen opened above is still shown; the icon closes it,
                // so the second pass has to open it again.
                if (screen() == null) fail()
                // Waits for the screen's view to exist before looking up the button in it.
                run.idleUntil { screen()?.view != null }
                screen()!!.requireView().findViewById<android.view.View>(button)!!.performClick()
                run.idleUntil { screen() == null }
                assertEquals(null, screen())
                assertEquals("selectCageFragment", run.screenNow())
            }
        } finally {
            run.stop()
        }
    }
}
