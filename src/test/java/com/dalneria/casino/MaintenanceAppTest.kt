package com.dalneria.casino

import android.net.ConnectivityManager
import androidx.navigation.fragment.NavHostFragment
import com.dalneria.error.presentation.ErrorFragment
import com.dalneria.error.presentation.ErrorFragmentArgs
import com.dalneria.error.presentation.ErrorScreenArgs
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C12: when the portal checks again and the server's update notice is due, the maintenance screen shows its window. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class MaintenanceAppTest {

    @Test
    fun dueUpdateNoticeShowsMaintenance() {
        val run = AppLauncher.start("Colombia")
        try {
            val put = URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/data/conf/system-update.json").openConnection() as HttpURLConnection
            put.requestMethod = "PUT"
            put.doOutput = true
            put.outputStream.use {
                it.write("""{"checkInterval":60000,"enabled":true,"logOutPlayers":false,"updateNotices":[{"updateStartTime":"${'$'}{NOW-5m}","updateDurationMin":30}]}""".toByteArray())
            }
            assertEquals(200, put.responseCode)

            // The portal checks for an update once an error screen closes on a restored connection.
            val activity = run.activity.get()
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
            val callbacks = shadowOf(connectivity).networkCallbacks.toList()
            callbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
            run.idleUntil { run.screenNow() == "errorFragment" }
            callbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fun shown() = host.childFragmentManager.fragments.filterIsInstance<ErrorFragment>()
                .map { ErrorFragmentArgs.fromBundle(it.requireArguments()).screenArgs }.singleOrNull()
            run.idleUntil { shown() is ErrorScreenArgs.Maintenance }

            val maintenance = shown() as ErrorScreenArgs.Maintenance
            assertEquals(30 * 60_000L, maintenance.endDate!!.time - maintenance.startDate!!.time)
            assertTrue(maintenance.startDate!!.time < System.currentTimeMillis())
        } finally {
            run.stop()
        }
    }
}
