/*
 * Starts the app on Home for the Colombia cage through AppLauncher.start, then drives back presses
 * through the activity's OnBackPressedDispatcher and checks what each one does. While the portal
 * WebView has history, a press becomes a script containing "goBack" that is evaluated in the page.
 * Once that history is cleared, the first press keeps Home and shows a toast, and a second press
 * moves the task to the back. The run is stopped in finally, so the stub server and Firebase
 * instances are released even when an assertion fails.
 */
package com.dalneria.casino

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A3: back goes back in the portal while it has history; at the root a first back warns, a second leaves the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class BackAppTest {

    @Test
    fun backGoesBackInThePortalThenDoubleBackExits() {
        val run = AppLauncher.start("Colombia")
        try {
            val activity = run.activity.get()
            val web = run.portal()!!
            // The portal went on to a second page: its history can go back.
            shadowOf(web).pushEntryToHistory(run.portalUrl)
            shadowOf(web).pushEntryToHistory(run.portalUrl + "&page=sports")
            activity.onBackPressedDispatcher.onBackPressed()
            // The back press is answered through the main looper, so the check polls; orEmpty
            // keeps the poll from throwing before any script has been evaluated.
            run.idleUntil { shadowOf(web).lastEvaluatedJavascript.orEmpty().contains("goBack") }
            assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("goBack"))

            // With no history left, the portal is at its root, so the next press goes to the app's
            // own back handling instead of the page.
            web.clearHistory()
            activity.onBackPressedDispatcher.onBackPressed()
            // A short wait is enough here; if no toast appears, the text read below is null and
            // the assertion that follows fails.
            run.idleUntil(java.time.Duration.ofSeconds(2)) { ShadowToast.getLatestToast() != null }
            assertEquals("homeFragment", run.screenNow())
            val warning = ShadowToast.getTextOfLatestToast()
            // Either localisation is accepted, since the device locale decides which string the
            // app shows.
            assertTrue(warning, warning in listOf("Press back again to exit", "Presiona atrás otra vez para salir"))
            // The first press at the root only warns; the task must still be in front.
            assertFalse(shadowOf(activity).isTaskMovedToBack)
            activity.onBackPressedDispatcher.onBackPressed()
            run.idleUntil { shadowOf(activity).isTaskMovedToBack }
            assertTrue(shadowOf(activity).isTaskMovedToBack)
        } finally {
            run.stop()
        }
    }
}
