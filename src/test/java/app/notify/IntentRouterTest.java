/*
 * Posts a notification for a message with one action through PushNotifier, then hands IntentRouter
 * the intent that a press of that action carries and checks that the notification is cancelled.
 * Robolectric's notification manager shadow shows what is posted.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.MessageAction;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.push.ApiConnectionManager;
import app.push2.PushNotifier;

@RunWith(RobolectricTestRunner.class)
public class IntentRouterTest {

    @Test
    public void pressingAnActionClearsTheNotificationPostedUnderTheLastNineDigits() {
        Context context = RuntimeEnvironment.getApplication();
        ApiConnectionManager.getInstance().processingEnabled = false;
        MessageAction action = new MessageAction();
        action.id = "later";
        action.title = "Later";
        // The final assertion rests on this action being marked to dismiss.
        action.dismiss = "1";
        Message message = new Message();
        message.id = "4200000123456789";
        message.title = "Bonus";
        message.text = "A bonus is waiting";
        message.actions = new ArrayList<>();
        message.actions.add(action);
        NotificationManager manager = context.getSystemService(NotificationManager.class);

        PushNotifier.buildNotification(context, message, null, false);
        assertEquals(1, Shadows.shadowOf(manager).getAllNotifications().size());
        // The id kept is the last nine digits of the message id: 4200000123456789 gives 123456789.
        // Nine digits always fit in an int, and the full sixteen digits do not.
        assertEquals(123456789, manager.getActiveNotifications()[0].getId());

        Intent tap = new Intent()
                .putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", message)
                .putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked", "later");
        // The router returns no intent to start for an action press; its effect shows only in the
        // notification manager.
        assertNull(new IntentRouter().handleIntent(context, tap));

        assertEquals(0, Shadows.shadowOf(manager).getAllNotifications().size());
    }
}
