package com.dalneria.casino

import app.time2.TimeOffset
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C15: the cage's server time sets TimeOffset to the server clock's distance from the device's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class ServerTimeAppTest {

    @Test
    fun serverTimeOfTheNewCageSetsTheOffset() {
        val run = AppLauncher.start(null)
        try {
            // Colombia's server clock runs 90 s behind the device: -0.025 h.
            val cages = JSONObject(File("stubs/data/cages.json").readText()).apply { getJSONObject("CO_RB").put("clockLagMs", 90_000) }
            AppLauncher.stubData("PUT", "cages.json", cages.toString())
            assertEquals(0.0, TimeOffset.hoursOffset, 0.0)

            run.switchCage("Colombia")
            run.idleUntil { TimeOffset.hoursOffset != 0.0 }
            assertEquals(-0.025, TimeOffset.hoursOffset, 1e-9)
            assertTrue(System.currentTimeMillis() - TimeOffset.now().time in 89_000L..91_000L)
        } finally {
            run.stop()
        }
    }
}
