/*
 * Starts the push library through PushStart and waits until the server holds a device. It then
 * makes the event and tag calls that the page's scripts lead to and reads their bodies back from
 * the server's stored state.
 */
package app.notify;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushEventsTest {
    private PushStart push;

    @After
    public void stop() {
        if (push != null) push.stop();
    }

    @Test
    public void thePagesEventAndPlayerTagsReachTheServer() throws Exception {
        push = new PushStart().start();
        push.await(s -> s.optJSONObject("pushDevices").length() > 0);

        // what HomeFragment does for the page's hitEvent and basicPlayerData
        PushConnector.instance.hitEvent("deposit", "{\"amount\":25}");
        PushConnector.instance.hitTag("user.external_id", "p-17");
        PushConnector.instance.hitTag("user.first_name", "Ann");

        // More than one tagsHit call is awaited because each tag is sent as its own call, so two
        // tags give two bodies.
        JSONObject state = push.await(s -> PushStart.calls(s, "eventHit").length() > 0 && PushStart.calls(s, "tagsHit").length() > 1);
        JSONObject event = PushStart.calls(state, "eventHit").getJSONObject(0);
        assertEquals("deposit", event.getString("event"));
        // The value is the JSON text as it was passed, kept as a string rather than parsed.
        assertEquals("{\"amount\":25}", event.getString("value"));
        JSONArray tagCalls = PushStart.calls(state, "tagsHit");
        // the two tag calls go out side by side, in either order
        java.util.Set<String> values = new java.util.HashSet<>();
        for (int i = 0; i < tagCalls.length(); i++) values.add(tagCalls.getJSONObject(i).getJSONArray("tags").getJSONObject(0).getString("value"));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("p-17", "Ann")), values);
    }
}
