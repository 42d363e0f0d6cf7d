/*
 * Registers through PushStart, stops the only activity so the app is in the background, and hands
 * the messaging service a message with a title, text, picture, sound and one action. The test
 * checks the posted notification and the queued image job. It then replays the tap from the
 * notification's content intent through the library's click activity, and runs the app activity it
 * starts until the server records the hit.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import ie.imobile.extremepush.messaging.PushMessagingService;
import ie.imobile.extremepush.ui.OnclickPushActivity;
import ie.imobile.extremepush.util.ImageHandlerJobService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTapTest {
    private PushStart push;

    @After
    public void stop() {
        if (push != null) push.stop();
    }

    @Test
    public void aPushInTheBackgroundIsPostedAndItsTapOpensTheAppAndIsReported() throws Exception {
        push = new PushStart().start();
        push.await(s -> s.optJSONObject("pushDevices").length() > 0);
        // Once paused and stopped, the app has no visible activity when the message arrives.
        push.activity.pause().stop();

        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage.Builder("100000000001@fcm.googleapis.com")
                .addData("id", "4200000123456789").addData("title", "Bonus").addData("text", "A bonus is waiting")
                .addData("picture", push.server.baseUrl() + "/images/level-gold.png")
                .addData("sound", "coins")
                .addData("actions", "[{\"id\":\"later\",\"title\":\"Later\"}]").build());

        Notification posted = shadowOf(push.app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The message names no channel, so the notification is expected on the library's default
        // one.
        assertEquals("xp_default_channel", posted.getChannelId());
        assertEquals("Later", posted.actions[0].title.toString());
        // a sound named without its file's extension is the raw resource of that name
        assertEquals("coins", posted.sound.getLastPathSegment());
        // the picture is fetched by the image job, which posts the notification again with it
        assertEquals(ImageHandlerJobService.class.getName(),
                push.app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());

        // Robolectric's pending-intent shadow keeps the intent it wraps, so building the click
        // activity from it reproduces the tap without any system UI.
        Robolectric.buildActivity(OnclickPushActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).create();
        Intent open = shadowOf(push.app).getNextStartedActivity();
        Robolectric.buildActivity(Activity.class, open).setup();

        JSONObject state = push.await(s -> PushStart.calls(s, "actionHit").length() > 0);
        JSONObject hit = PushStart.calls(state, "actionHit").getJSONObject(0);
        // The hit names the message id as its action and gives open as 1.
        assertEquals("4200000123456789", hit.getString("action_id"));
        assertEquals(1, hit.getInt("open"));
    }
}
