/*
 * Takes the portal WebView's client from a Colombia run and feeds shouldOverrideUrlLoading one URL
 * of each kind, checking the return value and what the activity started. True means the app sent
 * the link elsewhere; false leaves it to the WebView. started() drains the shadow's
 * started-activity queue, so each check sees only the intents started since the previous drain.
 */
package com.dalneria.casino

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C2: the portal's links go where their kind says: mail app, custom tab, the portal's game close, or the portal itself. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class LinkRoutingAppTest {

    @Test
    fun eachLinkKindIsRouted() {
        val run = AppLauncher.start("Colombia")
        try {
            val activity = run.activity.get()
            val web = run.portal()!!
            val client = shadowOf(web).webViewClient!!
            fun started() = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            val mail = Uri.parse("mailto:help@example.com")
            // Without a resolver for SENDTO with this mail URI, the intent would find no app; the
            // package and component given here only serve that resolution.
            shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, mail),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" } })

            assertTrue(client.shouldOverrideUrlLoading(web, mail.toString()))
            assertTrue(started().any { it.action == Intent.ACTION_SENDTO && it.data == mail })

            assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/terms"))
            // another site's link opens in a custom tab
            assertTrue(started().any { it.action == Intent.ACTION_VIEW && it.dataString == "https://example.org/terms"
                && it.hasExtra(CustomTabsIntent.EXTRA_SESSION) })

            val portal = "http://127.0.0.1:${AppLauncher.PORT}/c/CO_RB/portal/"
            // The game-close path is left to the WebView, yet it still makes the app evaluate
            // JavaScript that contains closeGame.
            assertFalse(client.shouldOverrideUrlLoading(web, portal + "games/closegame"))
            run.idleUntil { shadowOf(web).lastEvaluatedJavascript.orEmpty().contains("closeGame") }
            assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("closeGame"))

            assertFalse(client.shouldOverrideUrlLoading(web, portal + "sports"))
            // The earlier checks already drained their intents, so any started intent with data
            // here would come from the two portal links.
            assertTrue(started().none { it.data != null })
        } finally {
            run.stop()
        }
    }
}
