/*
 * Starts a Colombia run, reports a logged-in status through the bridge and checks that the
 * keep-alive service starts in the foreground. Switching to México must send a logout for the
 * Colombia token. After a México status, the service's onTaskRemoved must send a logout for that
 * token and stop itself. Logouts are read back, in order, from the stub server's state.
 */
package com.dalneria.casino

import com.dalneria.service.keepalive.KeepAliveService
import java.net.URL
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** D3: the session is logged out on a cage switch and, through the keep-alive service, on task removal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class LogoutAppTest {
    private fun logouts(): JSONArray =
        JSONObject(URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText()).getJSONArray("logouts")

    /** The page's status message: who is logged in, under which session token. */
    private fun status(token: String, player: String) =
        JSONObject().put("type", "status").put("value", JSONObject().put("sessionId", token)
            .put("player", JSONObject().put("NICKNAME", player).put("CAGE_PLAYER_ID", player).toString())).toString()

    @Test
    fun theSessionTokenIsLoggedOutOnACageSwitchAndOnTaskRemoval() {
        val run = AppLauncher.start("Colombia")
        try {
            val app = run.activity.get().application
            run.bridge().postMessage(status("test-session-co-0001", "player-2001"))
            run.idleUntil { shadowOf(app).allStartedServices.isNotEmpty() }
            // Logged in: the keep-alive service runs in the foreground with its notification.
            val started = shadowOf(app).allStartedServices.first { it.component?.className == KeepAliveService::class.java.name }
            // Robolectric does not run a started service on its own, so one is built from the
            // recorded intent and taken through onCreate and onStartCommand (flags 0, start id 1).
            val service = Robolectric.buildService(KeepAliveService::class.java, started).create().startCommand(0, 1).get()
            assertEquals(app.getString(R.string.keep_alive_notification_title), shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)

            run.switchCage("México")
            run.idleUntil { logouts().length() > 0 }
            assertEquals("test-session-co-0001", logouts().getJSONObject(0).getString("sessionToken"))

            run.bridge().postMessage(status("test-session-mx-0001", "player-1001"))
            // The condition never holds, so this idles a full second for the México status to be
            // handled before the task is removed.
            run.idleUntil(Duration.ofSeconds(1)) { false }
            service.onTaskRemoved(null)
            run.idleUntil { logouts().length() > 1 }
            assertEquals("test-session-mx-0001", logouts().getJSONObject(1).getString("sessionToken"))
            assertTrue(shadowOf(service).isStoppedBySelf)
        } finally {
            run.stop()
        }
    }
}
