// Stand-in for the push library's messaging service (the Firebase Messaging service of the
// ie.imobile.extremepush library): it takes a message of the push server from Firebase Messaging
// and hands it to the app's copies of the library. A message's data names the Message fields (id,
// title, text, url, deeplink, inapp, sound, icon, picture; actions as a JSON array); other keys
// stay in its data. An in-app message goes to the connector's receiver (LocalBroadcast
// action_message) while the app is in front, else waits for the next resume; any other message is
// posted as a notification, in front only when foreground notifications are on. A new token is
// stored and synced as a fetched one is.
package ie.imobile.extremepush.messaging;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ie.imobile.extremepush.api.model.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.notify.PushConnector;
import app.push.TokenRegistrationListener;
import app.push2.AppUtils;
import app.push2.PushNotifier;

public class PushMessagingService extends FirebaseMessagingService {
    private static final String[] FIELDS = {"id", "title", "text", "url", "deeplink", "inapp", "sound", "icon", "picture", "actions"};

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Message message = toMessage(remoteMessage.getData());
        if (message.id == null) {
            return;
        }
        boolean inFront = AppUtils.getActivityState(this);
        if (message.inapp != null) {
            Intent intent = new Intent("ie.imobile.extremepush.action_message")
                    .putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", message);
            if (inFront) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                PushConnector.pendingIntents.add(intent);
            }
        } else if (!inFront || getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_SHOW_FOREGROUND_NOTIFICATIONS", true)) {
            PushNotifier.showNotification(this, message);
        }
    }

    @Override
    public void onNewToken(String token) {
        new TokenRegistrationListener(getApplicationContext()).onComplete(Tasks.forResult(token));
    }

    static Message toMessage(Map<String, String> data) {
        JSONObject json = new JSONObject();
        HashMap<String, String> rest = new HashMap<>(data);
        try {
            for (String field : FIELDS) {
                String value = rest.remove(field);
                if (value != null) {
                    json.put(field, field.equals("actions") ? new JSONArray(value) : value);
                }
            }
        } catch (JSONException e) {
            return new Message();
        }
        Message message = Message.fromJson(json.toString());
        message.data.putAll(rest);
        return message;
    }
}
