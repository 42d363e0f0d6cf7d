/*
 * Registers once and checks that the device id the app stored is the single key of the server's
 * devices. It then changes the default locale and restarts with preferences kept, and checks that
 * the second deviceUpdate carries the new language but not the unchanged OS and user agent.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.push2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    /**
     * Locale.setDefault is JVM-wide, so stop puts back the locale from before the test.
     */
    private final Locale locale = Locale.getDefault();
    private PushStart push;

    @After
    public void stop() {
        Locale.setDefault(locale);
        if (push != null) push.stop();
    }

    @Test
    public void registrationKeepsTheServersIdAndALaterStartSendsOnlyWhatChanged() throws Exception {
        push = new PushStart();
        push.start();
        JSONObject state = push.await(s -> PushStart.calls(s, "deviceUpdate").length() > 0);
        String id = state.getJSONObject("pushDevices").keys().next();
        assertEquals(id, AppUtils.getServerDeviceId(push.app));
        assertEquals(1, state.getJSONObject("pushDevices").length());

        Locale.setDefault(Locale.FRENCH);
        // restart clears the library's statics but not its preferences, so what the first start
        // stored remains.
        push.restart();
        state = push.await(s -> PushStart.calls(s, "deviceUpdate").length() > 1);
        JSONObject second = PushStart.calls(state, "deviceUpdate").getJSONObject(1);
        assertEquals("fr", second.getString("language"));
        assertFalse(second.has("device_os"));
        assertFalse(second.has("user_agent"));
    }
}
