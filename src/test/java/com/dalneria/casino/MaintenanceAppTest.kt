package com.dalneria.casino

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
import org.robolectric.annotation.Config

/** C12: when the portal asks for the update check and the server's notice is due, the maintenance screen shows its window. */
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

            // The portal asks the app to check for a system update.
            val activity = run.activity.get()
            run.bridge().postMessage("""{"type":"systemUpdate"}""")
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
