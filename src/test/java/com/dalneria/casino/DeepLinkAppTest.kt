/*
 * Starts on Home for Colombia, then hands the running activity two VIEW intents through the
 * controller's newIntent. The first carries dl_jurisdiction=CO and must lead to a
 * performNavigation script naming the page, with adj_tracker and dl_jurisdiction stripped from it.
 * The second names pe and must only show a dialog mentioning the jurisdiction. No
 * performNavigation script for sports may have been evaluated at any point.
 */
package com.dalneria.casino

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A4: an Adjust deep link for this cage's jurisdiction navigates the portal; one for another jurisdiction only alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class DeepLinkAppTest {

    @Test
    fun deepLinkNavigatesOnlyForTheCurrentJurisdiction() {
        val run = AppLauncher.start("Colombia")
        try {
            val web = run.portal()!!
            // newIntent delivers the link to the activity that is already running, as when a link
            // is opened while the app is in front.
            run.activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("casinomxrb://open?page=promotions&dl_jurisdiction=CO&adj_tracker=x1")))
            run.idleUntil { navigation(web) != null }
            val script = navigation(web)!!
            assertTrue(script, script.contains("promotions") && !script.contains("adj_tracker") && !script.contains("dl_jurisdiction"))

            // The jurisdiction here differs from the cage chosen at start, so navigation must not
            // happen.
            run.activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("casinomxrb://open?page=sports&dl_jurisdiction=pe")))
            run.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val alert = ShadowDialog.getLatestDialog()
            assertTrue(alert.isShowing && AppLauncher.texts(alert.window!!.decorView).any { it.contains("jurisdic", ignoreCase = true) })
            // All recorded scripts are checked, not only the last, so a navigation followed by a
            // later script still fails the test.
            assertFalse(run.scripts.any { it.contains("performNavigation") && it.contains("sports") })
        } finally {
            run.stop()
        }
    }

    /**
     * Yields the last evaluated script only if it is a navigation, so any other script keeps the
     * wait above polling.
     */
    private fun navigation(web: WebView): String? =
        shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("performNavigation") }}
