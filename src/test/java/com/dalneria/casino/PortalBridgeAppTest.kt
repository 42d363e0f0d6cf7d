package com.dalneria.casino

import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dalneria.component.BonusButton
import com.dalneria.component.MyAccountButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C4: the page's `appHandler.postMessage` messages, by purpose, each causing its command, script or screen change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class PortalBridgeAppTest {

    @Test
    fun bridgeMessagesReachTheirCommandsScriptsAndScreens() {
        val run = AppLauncher.start("Colombia")
        try {
            session(run)
            games(run)
            navigationState(run)
            nativeUi(run)
        } finally {
            run.stop()
        }
    }

    private fun post(run: AppLauncher.Run, json: String) {
        run.bridge().postMessage(json)
        run.idle(1)
    }

    private fun scriptAfter(run: AppLauncher.Run, json: String, part: String): String {
        run.bridge().postMessage(json)
        run.idle { run.scripts.lastOrNull()?.contains(part) == true }
        return run.scripts.last()
    }

    /** C4a: heartbeat and build version answered, status and logout change the session, a blocking modal locks the menu. */
    private fun session(run: AppLauncher.Run) {
        assertTrue(scriptAfter(run, """{"type":"heartbeat"}""", "heartbeat").contains("AppEvent("))
        assertTrue(scriptAfter(run, """{"type":"getBuildVersion"}""", "appDeviceID").contains("appDeviceID"))
        post(run, """{"type":"status","value":{"sessionId":"s-1","player":"{\"NICKNAME\":\"ana\",\"CAGE_PLAYER_ID\":\"77\"}"}}""")
        assertEquals("s-1", run.bridge().userSessionInfo.getSessionId())
        post(run, """{"type":"modalOpen","value":{"blocking":true}}""")
        val drawer = run.views().filterIsInstance<DrawerLayout>().first()
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START))
        post(run, """{"type":"modalClose","value":{"blocking":true}}""")
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START))
        post(run, """{"type":"pageLoad"}""")
        assertEquals("homeFragment", run.screen())
        post(run, """{"type":"logout"}""")
        assertFalse(run.bridge().userSessionInfo.isLoggedIn())
    }

    /** C4b: an external game opens in the game view over the portal, hides and comes back. */
    private fun games(run: AppLauncher.Run) {
        val game = "http://127.0.0.1:${AppLauncher.PORT}/game?gameId=RUSH_DFG&x=1"
        post(run, """{"type":"openExternalGame","value":"$game"}""")
        val gameView = run.views().filterIsInstance<WebView>().first { it !== run.portal() && shadowOf(it).lastLoadedUrl == game }
        assertEquals(View.VISIBLE, gameView.visibility)
        assertEquals(View.GONE, run.portal().visibility)
        post(run, """{"type":"hideExternal"}""")
        assertEquals(View.VISIBLE, run.portal().visibility)
        post(run, """{"type":"reopenExternal"}""")
        assertEquals(View.VISIBLE, gameView.visibility)
        post(run, """{"type":"openGame","value":"slots"}""")
        assertEquals(View.VISIBLE, run.portal().visibility)
    }

    /** C4c: the loyalty level and bar reach the account button in that order; the bonus bar its progress. */
    private fun navigationState(run: AppLauncher.Run) {
        post(run, """{"type":"loyaltyLevel","value":{"level":7,"bar":40}}""")
        val account = run.views().filterIsInstance<MyAccountButton>().first()
        val accountViews = inside(run, account)
        assertTrue(accountViews.filterIsInstance<TextView>().any { it.text.toString() == "7" })
        assertEquals(40, accountViews.filterIsInstance<ProgressBar>().first().progress)
        post(run, """{"type":"bonusBar","value":55}""")
        assertEquals(55, inside(run, run.views().filterIsInstance<BonusButton>().first()).filterIsInstance<ProgressBar>().first().progress)
    }

    private fun inside(run: AppLauncher.Run, parent: View) =
        run.views().filter { generateSequence(it.parent) { p -> p.parent }.any { p -> p === parent } }

    /** C4d: a system update keeps Home (it is not the jurisdiction selection); the animation's end and a modal are answered, the orientation locked. */
    private fun nativeUi(run: AppLauncher.Run) {
        post(run, """{"type":"systemUpdate"}""")
        assertEquals("homeFragment", run.screen())
        assertTrue(scriptAfter(run, """{"type":"animationComplete"}""", "animationComplete").contains("animationComplete"))
        post(run, """{"type":"lockOrientation","value":"LANDSCAPE"}""")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, run.activity.get().requestedOrientation)
        // Outside an external game the page's modal is answered "NA" at once.
        assertTrue(scriptAfter(run, """{"type":"modal","value":{"title":"T","content":"C","namespace":"n"}}""", "modalResponse").contains("NA"))
        post(run, """{"type":"RSIEventBus/OPEN_JURISDICTION_SELECTION","payload":{}}""")
        assertEquals("selectCageFragment", run.screen())
    }
}
