package com.dalneria.casino

import android.net.ConnectivityManager
import android.widget.TextView
import com.dalneria.error.presentation.ErrorScreenArgs
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** F4: the lost connection shows the network error screen; once it is back, the screen closes onto the portal and Home asks for the server time again. */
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
            assertTrue(run.errorShown() is ErrorScreenArgs.NetworkError)
            assertTrue(run.errorScreen()!!.requireView().findViewById<TextView>(com.rush.mx.rb.R.id.tv_title)!!.text.isNotBlank())

            fun timeAsked() = URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText().split("service/account/time").size
            val asked = timeAsked()
            callbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            run.idleUntil { run.errorScreen() == null && run.screenNow() == "homeFragment" && timeAsked() > asked }
            // back online, Home asks for the server time again
            assertTrue(timeAsked() > asked)
            assertEquals("homeFragment", run.screenNow())
            assertEquals(null, run.errorScreen())
        } finally {
            run.stop()
        }
    }
}
