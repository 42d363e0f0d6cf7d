package com.dalneria.casino

import android.net.ConnectivityManager
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dalneria.error.presentation.ErrorFragment
import com.dalneria.error.presentation.ErrorFragmentArgs
import com.dalneria.error.presentation.ErrorScreenArgs
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** F4: the lost connection shows the network error screen; once it is back, the screen closes and the portal checks again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class ConnectivityAppTest {

    @Test
    fun lostConnectionShowsNetworkErrorUntilItIsRestored() {
        val run = AppLauncher.start("Colombia")
        try {
            val activity = run.activity.get()
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
            val callbacks = shadowOf(connectivity).networkCallbacks.toList()
            callbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
            run.idleUntil { run.screenNow() == "errorFragment" }
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val error = host.childFragmentManager.fragments.filterIsInstance<ErrorFragment>().single()
            assertTrue(ErrorFragmentArgs.fromBundle(error.requireArguments()).screenArgs is ErrorScreenArgs.NetworkError)
            assertTrue(error.requireView().findViewById<TextView>(com.rush.mx.rb.R.id.tv_title)!!.text.isNotBlank())

            val checks = URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText().split("conf/system-update.json").size
            callbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            run.idleUntil { run.screenNow() == "homeFragment" }
            assertEquals("homeFragment", run.screenNow())
            run.idleUntil { URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText().split("conf/system-update.json").size > checks }
            assertTrue(URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText().split("conf/system-update.json").size > checks)
        } finally {
            run.stop()
        }
    }
}
