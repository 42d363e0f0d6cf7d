/*
 * Builds display-notification event-bus messages and posts them through the bridge. First it
 * checks that a timed toast shows and then closes by itself. Next it shows a medium toast, then
 * queues a second medium toast and an urgent alert. The alert dialog must appear before the queued
 * toast. Clicking the alert's primary button closes it, lets the queued toast show, and evaluates
 * a portal script naming the action and the notification. Last, it opens an external game and
 * posts a chat notification with two emotes, expecting the bubble's text to carry two image spans.
 */
package com.dalneria.casino

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.rush.mx.rb.R
import java.io.File
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** C10: portal notifications by priority (timed toast, toast / alert, forward button, next on dismiss) and the chat bubble. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class NotificationAppTest {

    /**
     * Title and message derive from the id: id "first" gives title "first title", which toastShown
     * looks for. extra is spliced in raw after dismissTime, so it must begin with a comma.
     */
    private fun notification(kind: String, id: String, priority: String, extra: String = "", dismissTime: Int = 0) =
        """{"type":"RSIEventBus/DISPLAY_NOTIFICATION","payload":{"type":"$kind","data":{"identifier":"$id","title":"$id title","message":"$id text","priority":"$priority","dismissTime":$dismissTime$extra}}}"""

    @Test
    fun urgentAlertGoesBeforeAQueuedToastItsButtonForwardsAndDismissShowsTheNextThenAChatBubbleShowsEmotes() {
        val run = AppLauncher.start("Colombia")
        try {
            val activity = run.activity.get()
            // Matches only toast title views that are currently shown and whose text equals the
            // title exactly.
            fun toastShown(title: String) = run.views()
                .any { it.id == R.id.toast_title && it.isShown && (it as TextView).text == title }
            val bridge = run.bridge()

            // A timed toast without a button shows, then closes itself.
            bridge.postMessage(notification("toast", "timed", "medium", dismissTime = 1))
            run.idleUntil { toastShown("timed title") }
            assertTrue(toastShown("timed title"))
            run.idleUntil { !toastShown("timed title") }
            assertFalse(toastShown("timed title"))

            // Waiting until this toast is on screen ensures the next two notifications arrive
            // while it occupies the toast slot.
            bridge.postMessage(notification("toast", "first", "medium"))
            run.idleUntil { toastShown("first title") }
            bridge.postMessage(notification("toast", "queued", "medium"))
            // An urgent alert whose primary action is a forward with action identifier promo-7.
            bridge.postMessage(notification("alert", "urgent", "urgent",
                ""","primaryAction":{"type":"forward","title":"Open","action":{"actionIdentifier":"promo-7"}}"""))
            run.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val alert = ShadowDialog.getLatestDialog()!!
            assertEquals("urgent title", alert.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            // While the alert is up, the queued toast must still be hidden.
            assertFalse(toastShown("queued title"))

            alert.findViewById<View>(R.id.btn_primary)!!.performClick()
            run.idleUntil { toastShown("queued title") }
            assertFalse(alert.isShowing)
            assertTrue(toastShown("queued title"))
            // The script must carry the action type, the action identifier and the notification's
            // identifier "urgent".
            assertTrue(run.scripts.toString(), run.scripts.any { "notificationAction" in it && "promo-7" in it && "urgent" in it })

            // The bubble shows while a game covers the portal.
            val emote = "data:image/png;base64," + Base64.getEncoder().encodeToString(File("stubs/data/images/level-gold.png").readBytes())
            bridge.postMessage("""{"type":"activePage","value":"all-games"}""")
            // Marking the page as all-games and opening an external game puts a game over the
            // portal, the case where the bubble shows.
            bridge.postMessage("""{"type":"openExternalGame","value":"http://127.0.0.1:${AppLauncher.PORT}/c/CO_RB/portal/game?gameId=g1"}""")
            bridge.postMessage("""{"type":"chatNotification","value":{"message":"hola {0} y {1}","image":"$emote","duration":60000,"emotes":["$emote","$emote"]}}""")
            val bubble = activity.findViewById<TextView>(R.id.message_tv)!!
            run.idleUntil { bubble.isShown }
            assertTrue(bubble.isShown)
            // Two emotes are listed for the two placeholders, and the test expects each to become
            // one ImageSpan in the bubble's text.
            assertEquals(2, (bubble.text as Spanned).getSpans(0, bubble.text.length, ImageSpan::class.java).size)
        } finally {
            run.stop()
        }
    }
}
