package com.dalneria.casino

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalneria.casino.AppLauncher.Companion.texts
import com.rush.mx.rb.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C8/C9: the top bar follows the navigation config, the page type and the session; the drawer's items (and prize badge) come from the server, else the bundled file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class MenuAppTest {

    private val loggedIn = """{"type":"status","value":{"sessionId":"tok-1","player":"{\"NICKNAME\":\"demo_co\",\"CAGE_PLAYER_ID\":\"2001\"}"}}"""
    private val loggedOut = """{"type":"status","value":{"sessionId":"","player":"{}"}}"""

    @Test
    fun topBarAndDrawerFollowTheServersNavigationConfigAndTheSession() {
        val run = AppLauncher.start("Colombia")
        try {
            val activity = run.activity.get()
            fun shown(id: Int) = activity.findViewById<View>(id)!!.isVisible
            val bridge = run.bridge()

            bridge.postMessage(loggedOut)
            run.idleUntil { shown(R.id.btn_login) }
            assertTrue(shown(R.id.btn_join_now))
            assertFalse(shown(R.id.nav_cashier_btn) || shown(R.id.nav_chat_btn) || shown(R.id.nav_myacc_btn))
            activity.findViewById<View>(R.id.btn_join_now)!!.performClick()
            run.idleUntil { run.scripts.any { "activePage" in it && "signup" in it } }
            assertTrue(run.scripts.last(), run.scripts.any { "activePage" in it && "signup" in it })

            bridge.postMessage(loggedIn)
            run.idleUntil { shown(R.id.nav_cashier_btn) }
            assertTrue(shown(R.id.nav_chat_btn) && shown(R.id.nav_myacc_btn))
            assertFalse(shown(R.id.btn_login) || shown(R.id.btn_join_now))
            activity.findViewById<View>(R.id.nav_cashier_btn)!!.performClick()
            run.idleUntil { run.scripts.any { "cashierMenu" in it } }
            assertTrue(run.scripts.last(), run.scripts.any { "cashierMenu" in it })
            // A long balance without decimals, on a narrow screen, is shown as it came.
            bridge.postMessage("""{"type":"balance","value":"1234567890"}""")
            val balance = activity.findViewById<TextView>(R.id.balance_tv)!!
            run.idleUntil { balance.text.endsWith("1234567890") }
            assertTrue(balance.text.toString(), balance.text.endsWith("1234567890"))
            // The level's badge takes the colours of its range in the server's regions (level 5: bronze, white text).
            bridge.postMessage("""{"type":"loyaltyLevel","value":{"level":5,"bar":40}}""")
            val level = activity.findViewById<TextView>(R.id.loyalty_level_tv)!!
            run.idleUntil { level.text == "5" && level.currentTextColor == Color.WHITE }
            assertEquals("5", level.text.toString())
            assertEquals(Color.WHITE, level.currentTextColor)

            // A casino page shows the navigation config's casino logo beside the brand's.
            bridge.postMessage("""{"type":"activePage","value":"all-games","pageType":"CASINO"}""")
            fun dualLogoShown() = run.views().any { it.id == R.id.dual_logo_iv && it.isShown }
            run.idleUntil { dualLogoShown() }
            assertTrue(dualLogoShown())

            val drawer = drawerTexts(run)
            assertTrue(drawer.toString(), "Inicio" in drawer && "Mis premios" in drawer)
            // The prizes badge shows the custom and loyalty tokens' total as each arrives.
            bridge.postMessage("""{"type":"customTokenCount","value":7}""")
            bridge.postMessage("""{"type":"loyaltyTokenCount","value":120}""")
            fun badge() = run.views().filter { it.id == R.id.tv_my_prizes_badge && it.isVisible }.map { (it as TextView).text.toString() }
            run.idleUntil { badge() == listOf("127") }
            assertEquals(listOf("127"), badge())
            assertTrue(activity.findViewById<TextView>(R.id.side_menu_jurisdiction)!!.text.contains("Colombia"))
            // The debug build's own dev-settings row (added last) opens the dev settings screen.
            val list = activity.findViewById<RecyclerView>(R.id.rv_drawer_menu)!!
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
            run.idleUntil { rows().lastOrNull()?.let { "Dev settings" in texts(it) } == true }
            rows().last().performClick()
            assertEquals("COM.RSI.DEV.DEV_SETTINGS", shadowOf(activity).nextStartedActivity?.action)

            // Back on Home from the jurisdiction screen (the same cage picked), the top bar still follows the session.
            bridge.postMessage("""{"type":"RSIEventBus/OPEN_JURISDICTION_SELECTION","payload":{}}""")
            run.idleUntil { run.screenNow() == "selectCageFragment" && AppLauncher.rows(run.activity).isNotEmpty() }
            AppLauncher.rows(run.activity).first { row -> texts(row).any { it.contains("Colombia") } }.performClick()
            run.idleUntil { run.screenNow() == "homeFragment" }
            run.bridge().postMessage(loggedOut)
            run.idleUntil { shown(R.id.btn_login) }
            assertTrue(shown(R.id.btn_login))

            // A cage switch replaces Home: the closed Home's logo no longer follows the strings.
            val closedLogo = activity.findViewById<TextView>(R.id.tv_logo_button)!!
            fun logo() = run.activity.get().findViewById<TextView>(R.id.tv_logo_button)!!
            run.switchCage("México")
            run.idleUntil { logo() !== closedLogo && logo().text.contains("México") }
            run.idleUntil(Duration.ofSeconds(2))
            val atClose = closedLogo.text.toString()
            run.switchCage("Colombia")
            run.idleUntil { logo().text.contains("Colombia") }
            run.idleUntil(Duration.ofSeconds(2))
            assertEquals(atClose, closedLogo.text.toString())
        } finally {
            run.stop()
        }
    }

    companion object {
        /** Opens the drawer with the burger button and reads its rows. */
        fun drawerTexts(run: AppLauncher.Run): List<String> {
            val activity = run.activity.get()
            run.idleUntil { activity.findViewById<View>(R.id.btn_drawer_open) != null }
            activity.findViewById<View>(R.id.btn_drawer_open)!!.performClick()
            val list = activity.findViewById<RecyclerView>(R.id.rv_drawer_menu)!!
            run.idleUntil { list.childCount > 0 }
            return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.filter { it.isNotBlank() }
        }
    }
}
