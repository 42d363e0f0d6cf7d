package com.dalneria.casino

import com.dalneria.error.presentation.ErrorScreenArgs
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
            AppLauncher.stubData("PUT", "conf/system-update.json",
                """{"checkInterval":60000,"enabled":true,"logOutPlayers":false,"updateNotices":[{"updateStartTime":"${'$'}{NOW-5m}","updateDurationMin":30}]}""")

            // The portal asks the app to check for a system update.
            run.bridge().postMessage("""{"type":"systemUpdate"}""")
            run.idleUntil { run.errorShown() is ErrorScreenArgs.Maintenance }

            val maintenance = run.errorShown() as ErrorScreenArgs.Maintenance
            assertEquals(30 * 60_000L, maintenance.endDate!!.time - maintenance.startDate!!.time)
            assertTrue(maintenance.startDate!!.time < System.currentTimeMillis())
        } finally {
            run.stop()
        }
    }
}
