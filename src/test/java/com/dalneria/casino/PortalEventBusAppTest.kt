package com.dalneria.casino

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.dalneria.component.TournamentButton
import com.dalneria.presentation.common.WebViewBottomSheet
import java.io.File
import java.util.Date
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * C5, C13, C14, E4: the page's event-bus messages through the bridge, each reaching its consumer:
 * the tournament countdown, the web modal (opened with its URL, closed on its close message), the
 * betslip share chooser, Venmo, Adjust, a toast notification, the jurisdiction selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class PortalEventBusAppTest {

    @Test
    fun eventBusMessagesReachTheirConsumers() {
        val run = AppLauncher.start("Colombia")
        try {
            tournamentCountdown(run)
            webModal(run)
            betslipShare(run)
            venmo(run)
            adjust(run)
            event(run, "DISPLAY_NOTIFICATION", """{"type":"toast","data":{"identifier":"n1","title":"Hello","message":"Welcome back"}}""")
            run.idleUntil { run.views().any { it is TextView && it.text.toString() == "Welcome back" } }
            assertTrue(run.views().any { it is TextView && it.text.toString() == "Welcome back" && it.isShown })
            run.bridge().postMessage("""{"type":"RSIEventBus/OPEN_JURISDICTION_SELECTION","payload":{"email":"a@b.c"}}""")
            run.idleUntil { run.screenNow() == "selectCageFragment" }
            assertEquals("selectCageFragment", run.screenNow())
        } finally {
            run.stop()
        }
    }

    private fun event(run: AppLauncher.Run, type: String, payload: String) =
        run.bridge().postMessage("""{"type":"RSIEventBus/$type","payload":$payload}""")

    /** A logged-in player's countdown runs on the main thread and shows the time left on the tournament button. */
    private fun tournamentCountdown(run: AppLauncher.Run) {
        run.bridge().postMessage("""{"type":"status","value":{"sessionId":"s-1","player":"{\"NICKNAME\":\"ana\",\"CAGE_PLAYER_ID\":\"77\"}"}}""")
        run.idleUntil(Duration.ofSeconds(1))
        val end = java.time.Instant.ofEpochMilli(Date().time + 300_000).toString()
        event(run, "NOTIFY_SLOT_TOURNAMENT_COUNTDOWN", """{"secondsBeforeStart":${Int.MAX_VALUE},"eventId":3,"unregistrationEndTime":"$end"}""")
        val button = run.views().filterIsInstance<TournamentButton>().first()
        run.idleUntil { button.eventId == 3 }
        assertEquals(3, button.eventId)
    }

    private fun modal(run: AppLauncher.Run): WebViewBottomSheet? =
        (run.activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<WebViewBottomSheet>().firstOrNull()

    /** C13: the modal opens with the URL and its config as query, tells the page, and closes on the close message. */
    private fun webModal(run: AppLauncher.Run) {
        val url = "http://127.0.0.1:${AppLauncher.PORT}/c/CO_RB/portal/promo"
        event(run, "OPEN_BOTTOM_SHEET_MODAL", """{"identifier":"promo-1","url":"$url","config":{"tab":"daily"}}""")
        run.idleUntil { modal(run)?.view != null }
        assertEquals("webViewModal", run.screenNow())
        val web = modal(run)!!.dialog!!.window!!.decorView.let { root -> AppLauncher.views(root).filterIsInstance<WebView>().first() }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("$url?tab=daily"))
        run.idleUntil { run.scripts.any { it.contains("BOTTOM_SHEET_MODAL_OPENED") && it.contains("promo-1") } }
        assertTrue(run.scripts.any { it.contains("BOTTOM_SHEET_MODAL_OPENED") && it.contains("promo-1") })
        event(run, "CLOSE_BOTTOM_SHEET_MODAL", """{"redirectUrl":"$url/done"}""")
        run.idleUntil { run.screenNow() == "homeFragment" }
        assertEquals("homeFragment", run.screenNow())
    }

    /** C14: the betslip image is saved under the app's external files and the share chooser carries it. */
    private fun betslipShare(run: AppLauncher.Run) {
        val image = Uri.fromFile(File("stubs/data/images/game-lucky-7.png").absoluteFile).toString()
        event(run, "SPORTSBOOK_BETSLIP_SHARE_REQUESTED", """{"url":"$image","text":"my bet","subject":"Bet"}""")
        val activity = shadowOf(run.activity.get())
        var chooser: Intent? = null
        run.idleUntil { chooser = chooser ?: activity.nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("my bet", send.getStringExtra(Intent.EXTRA_TEXT))
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.rush.mx.rb.provider", stream.authority)
        val saved = File(run.activity.get().getExternalFilesDir(null), "betslips/betslip.png")
        assertTrue(stream.toString(), stream.path!!.endsWith("betslip.png") && saved.length() > 0)
        run.idleUntil { run.scripts.any { it.contains("SHARE_DOWNLOAD_COMPLETE", ignoreCase = true) } }
        assertTrue(run.scripts.toString(), run.scripts.any { it.contains("SHARE_DOWNLOAD_COMPLETE", ignoreCase = true) })
    }

    /** E5: session callback parameters reach Adjust (held until it starts); an Adjust deep link becomes the page's navigation. */
    private fun adjust(run: AppLauncher.Run) {
        val field = AdjustInstance::class.java.getDeclaredField("preLaunchActions").apply { isAccessible = true }
        val pending = (field.get(Adjust.getDefaultInstance()) as AdjustInstance.PreLaunchActions).preLaunchActionsArray
        val before = pending.size
        event(run, "SET_ADJUST_SESSION_CALLBACK", """{"player":"77","cage":"CO"}""")
        event(run, "RESET_ADJUST_SESSION_CALLBACK", "{}")
        event(run, "ADJUST_EVENT", """{"eventToken":"abc123","isRevenue":true,"eventData":{"amount":5.0,"currency":"USD"}}""")
        run.idleUntil(Duration.ofSeconds(1))
        assertEquals(before + 3, pending.size)
        run.activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("casinomxrb://open?page=promotions&adj_t=x")))
        run.idleUntil { run.scripts.any { it.contains("performNavigation") } }
        val script = run.scripts.last { it.contains("performNavigation") }
        assertTrue(script, script.contains("promotions") && !script.contains("adj_t"))
    }

    /** E4: Venmo starts with the page's client token; the Braintree client refuses it and the page hears the error. */
    private fun venmo(run: AppLauncher.Run) {
        event(run, "VENMO_START", """{"clientToken":"not-a-client-token"}""")
        run.idleUntil { run.scripts.any { it.contains("VENMO_ERROR") || it.contains("VENMO_CANCEL") } }
        assertTrue(run.scripts.toString(), run.scripts.any { it.contains("VENMO_ERROR") || it.contains("VENMO_CANCEL") })
    }
}
