/*
 * Starts the push library, hands its messaging service a message whose inapp field is a page on
 * the local server, and runs the main looper so the in-app manager loads that page. Robolectric's
 * WebView fetches nothing, so the test drives the view's client itself: the page finishing, then a
 * redeem link and a button link. It then waits until the server has stored the delivery,
 * impression, redeem and button calls for the message id.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.messaging.RemoteMessage;

import ie.imobile.extremepush.messaging.PushMessagingService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.inapp.InAppManager;

@RunWith(RobolectricTestRunner.class)
public class PushInAppTest {
    private PushStart push;

    @After
    public void stop() {
        if (push != null) push.stop();
    }

    @Test
    public void anInAppMessageInFrontIsShownAndItsDeliveryImpressionRedeemAndButtonAreReported() throws Exception {
        push = new PushStart().start();
        push.await(s -> s.optJSONObject("pushDevices").length() > 0);
        String page = push.server.baseUrl() + "/inapp/42.html";

        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage.Builder("100000000001@fcm.googleapis.com")
                .addData("id", "4200000000000042").addData("inapp", page).build());
        // Runs the work the message posted to the main thread, so the in-app view exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView view = InAppManager.webView;
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The finished callback is invoked by hand because the shadow only records the URL; the
        // popup is checked as showing after it.
        client.onPageFinished(view, page);
        assertTrue(InAppManager.isShowing());
        client.shouldOverrideUrlLoading(view, "xp://redeem?id=4200000000000042");
        // The open=1 in this link is reported as the hit's open value below.
        client.shouldOverrideUrlLoading(view, "xp://button?id=claim&open=1");

        JSONObject state = push.await(s -> PushStart.calls(s, "actionDelivered").length() > 0
                && PushStart.calls(s, "actionRedeem").length() > 0 && PushStart.calls(s, "actionHit").length() > 0
                && PushStart.calls(s, "impressionsHit").length() > 0);
        // The button closes the popup and brings no popup back.
        assertSame(view, InAppManager.webView);
        assertEquals("4200000000000042", PushStart.calls(state, "impressionsHit").getJSONObject(0)
                .getJSONArray("impressions").getJSONObject(0).getString("value"));
        assertEquals("4200000000000042", PushStart.calls(state, "actionDelivered").getJSONObject(0).getString("action_id"));
        assertEquals("4200000000000042", PushStart.calls(state, "actionRedeem").getJSONObject(0).getString("action_id"));
        JSONObject hit = PushStart.calls(state, "actionHit").getJSONObject(0);
        assertEquals("claim", hit.getString("button"));
        assertEquals(1, hit.getInt("open"));
    }
}
