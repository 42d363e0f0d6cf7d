/*
 * Starts the library, keeps the activity resumed for over a second, and pauses it to end the
 * session. It then waits until the server holds the statistics and the library has finished
 * sending, and checks that its local session store is empty.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionState;

@RunWith(RobolectricTestRunner.class)
public class PushStatisticsTest {
    private PushStart push;

    @After
    public void stop() {
        if (push != null) push.stop();
    }

    @Test
    public void aSessionReachesTheServerOnPauseAndIsClearedAfterItsOk() throws Exception {
        push = new PushStart().start();
        push.await(s -> s.optJSONObject("pushDevices").length() > 0);
        // sessions are timed by the wall clock, and one shorter than a second is not sent
        Thread.sleep(1100);
        push.activity.pause();

        // Waiting for sendingStatistics to fall as well means the response was handled, not only
        // that the server stored the body.
        JSONObject state = push.await(s -> PushStart.calls(s, "deviceStatistics").length() > 0 && !SessionState.sendingStatistics);
        JSONObject session = PushStart.calls(state, "deviceStatistics").getJSONObject(0).getJSONArray("sessions").getJSONObject(0);
        assertTrue(session.getLong("length") >= 1);
        Thread.sleep(300);
        assertEquals(0, SessionState.buildSessionData(new WeakReference<>(push.app)).size());
    }
}
