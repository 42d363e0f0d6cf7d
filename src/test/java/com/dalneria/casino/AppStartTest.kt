package com.dalneria.casino

import android.content.pm.ActivityInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A1/A2: the app starts, routes, and Home loads the chosen cage's portal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class AppStartTest {

    @Test
    fun homeLoadsThePortalUrlOfTheCagePickedOnTheJurisdictionScreen() {
        val run = AppLauncher.start("Colombia")
        try {
            assertEquals("homeFragment", run.screen)
            assertTrue(run.portalUrl, run.portalUrl!!.startsWith("http://127.0.0.1:${AppLauncher.PORT}/c/CO_RB/portal/"))
            // The splash screen's rotation lock ends with it.
            assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, run.activity.get().requestedOrientation)
        } finally {
            run.stop()
        }
    }
}
