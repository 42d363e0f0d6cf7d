/*
 * Decides what a tap on a push notification intent should do with the Message it carries. Carousel
 * arrow taps shift a per-message position in PushNotifier.carouselPositions and rebuild the
 * notification. A tap on the body builds an intent for the app's notification activity. A tap on
 * an action button may dismiss the notification, launch a URL, a deeplink or a custom OS intent,
 * send foreground actions to the notification activity, and queue a hit through
 * ApiConnectionManager. Any intent returned is also kept in pendingIntent and
 * AppUtils.pendingIntent, and null means the caller has nothing to launch.
 */
package app.notify;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import app.push.ApiConnectionManager;
import app.push2.AppUtils;
import app.push2.PushLogger;
import app.push2.PushNotifier;

import ie.imobile.extremepush.api.model.Message;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntentRouter {

	/**
	 * Last intent built for the notification activity; a call that returns null leaves the
	 * previous value in place.
	 */
	public Intent pendingIntent;

	public final Intent handleIntent(Context context, Intent intent) {

		final Bundle bundle = intent.getExtras();

		final Message extremeMessage = bundle.getParcelable("ie.imobile.extremepush.GCMIntenService.extras_push_message");

		// Intents that carry no push message are not routed at all.
		if (extremeMessage == null) {
			return null;
		}

		// Carousel taps never return an intent; they only redraw the notification. Any button
		// value other than "leftButton" (ignoring case) moves forward.
		if (intent.hasExtra("carouselButton")){

			if (intent.getStringExtra("carouselButton").equalsIgnoreCase("leftButton")){

				// A missing position starts at 0, so a first left tap stores -1 and a first right
				// tap stores 1; no bounds are applied here.
				if (PushNotifier.carouselPositions.get(extremeMessage.id) == null){
					PushNotifier.carouselPositions.put(extremeMessage.id, 0);
				}
				PushNotifier.carouselPositions.put(extremeMessage.id, (PushNotifier.carouselPositions.get(extremeMessage.id)-1));
				PushNotifier.applyCarouselDeeplink(extremeMessage);
				PushNotifier.buildNotification(context.getApplicationContext(), extremeMessage, null, true);
				
			}else {
				
				if (PushNotifier.carouselPositions.get(extremeMessage.id) == null){
					PushNotifier.carouselPositions.put(extremeMessage.id, 0);
				}
				
				PushNotifier.carouselPositions.put(extremeMessage.id, (PushNotifier.carouselPositions.get(extremeMessage.id)+1));
				PushNotifier.applyCarouselDeeplink(extremeMessage);
				PushNotifier.buildNotification(context.getApplicationContext(), extremeMessage, null, true);
			}
		
		} else {
			String actionID = "";

			// With no clicked extra the message id is used, which sends the tap down the body-tap
			// branch below.
			if (intent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked"))
				actionID = intent.getStringExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked");
			else
				actionID = extremeMessage.id;
			
			// notification pressed
			if (actionID.equalsIgnoreCase(extremeMessage.id)) {
				//Create the intent to launch the application

				String packageName = context.getApplicationContext().getPackageName();

				String notificationActivityClassName = AppUtils.getNotificationActivity(context);

				// A "notifyintent" value in the message data replaces the configured activity only
				// if that class can be loaded; otherwise the configured name stays and the miss is
				// logged.
				if (extremeMessage.data.containsKey("notifyintent")) {
					String notificationActivityValue = extremeMessage.data.get("notifyintent");
					if (!TextUtils.isEmpty(notificationActivityValue)) {
						try {
							Class.forName(notificationActivityValue);
							notificationActivityClassName = notificationActivityValue;
						} catch (ClassNotFoundException e) {
							PushLogger.logError("a", "Activity class not found: " + notificationActivityValue);
						}
					}
				}

				// With no activity name at all, a body tap falls through and the method returns
				// null.
				if (!TextUtils.isEmpty(notificationActivityClassName)) {
					try {
						/** Check shared prefs for an override..*/
						Set<String> whitelist = null;

						if (AppUtils.isPrefsAvailable(context))
							whitelist = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getStringSet("shared_notification_whitelist", null);

						String defaultActivity = null;

						if (AppUtils.isPrefsAvailable(context))
							defaultActivity = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("shared_notification_default_activity", null);

						// A non-empty whitelist sends any activity not in it to the stored
						// default. For example, with whitelist {A}, chosen B and default C, the
						// intent targets C. A missing or empty whitelist, or no default, leaves
						// the name unchanged.
						if (whitelist != null) {
							if (whitelist.size() > 0) {
								if (!whitelist.contains(notificationActivityClassName)) {
									if (!TextUtils.isEmpty(defaultActivity)) {
										notificationActivityClassName = defaultActivity;
									}
								}
							}
						}
					} catch (Exception e) {
						// Preference errors are logged, and routing goes on with the name chosen
						// so far.
						PushLogger.logException("a", e);
					}

					pendingIntent = new Intent();
					pendingIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", extremeMessage);
					pendingIntent.putExtra("ie.imobile.extremepush.extras_from_notification", true);
					pendingIntent.setClassName(packageName, notificationActivityClassName);
					pendingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// Adding the message id to the action makes intents for different messages
					// differ even when they target the same activity.
					pendingIntent.setAction("open activity" + extremeMessage.id);
					AppUtils.pendingIntent = pendingIntent;
					return pendingIntent;
				}

			} else {// check pressed action

				//Check the message actions
				if (extremeMessage.actions == null) {
					// The tap names an action, but the message has no action list, so there is
					// nothing to run.
					return null;
				}
				// Every action whose id matches, ignoring case, is handled; the loop does not stop
				// at the first match.
				for (int i = 0; i < extremeMessage.actions.size(); i++) {
					if (extremeMessage.actions.get(i).id.equalsIgnoreCase(actionID)) {
						//The action was pressed
						Integer foregroundBool;
						// Hit flags sent to enqueueHitAction: foregroundBool becomes 1 for URL,
						// deeplink or foreground actions, and those same cases clear
						// foregroundBool2 from 1 to null.
						Integer foregroundBool2 = 1;

						//Dismiss the notification
						if (extremeMessage.actions.get(i).dismiss.equals("1")) {
							NotificationManagerCompat notifyHelper = NotificationManagerCompat.from(context);
							// The notification id is the last nine characters of the message id
							// parsed as an int, or the whole id if it is shorter; "1234567890"
							// gives 234567890. Nine digits always fit in an int.
							notifyHelper.cancel(null, Integer.parseInt(extremeMessage.id.length() >= 9 ? extremeMessage.id.substring(extremeMessage.id.length() - 9) : extremeMessage.id));
						}

						Intent webIntent = null;

						//Check if type == url
						if (!extremeMessage.actions.get(i).url.equals("null") && !extremeMessage.actions.get(i).mode.equals("foreground")) {
							PushLogger.logDebug("a", "type = url");
							String url2 = extremeMessage.actions.get(i).url;
							
							//Deal with the url
							url2 = URLDecoder.decode(url2);
							url2 = URLDecoder.decode(url2);
							
							//Save the part to start the intent to launch the url
							webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
							// Needed because the context passed in may not be an Activity.
							webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
							foregroundBool = 1;
							foregroundBool2 = null;
						} else {
							foregroundBool = null;
						}

						//Check if type == deeplink
						if (!extremeMessage.actions.get(i).deeplink.equals("null")) {
							PushLogger.logDebug("a", "type = deeplink");
							String link2 = extremeMessage.actions.get(i).deeplink;
							if (!extremeMessage.actions.get(i).mode.equals("foreground")) {
								webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link2));
								webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}

							foregroundBool = 1;
							foregroundBool2 = null;
						}else{
							//Check if the action is an os intent
							JSONObject intentMap = extremeMessage.actions.get(i).intent;

							JSONArray extraLong;
							JSONArray extraString;

							if (intentMap != null){
								try {
									String intentAction = intentMap.getString("action");
									Intent osIntent = new Intent(intentAction);

									//Set the data if available
									if (intentMap.has("data")){
										String dataString = intentMap.getString("data");
										osIntent.setData(Uri.parse(dataString));
									}

									//Check if the intent has an extra long component
									if (intentMap.has("extraLong")) {
										extraLong = intentMap.getJSONArray("extraLong");
										// Each array element is an object whose keys all become
										// extras, so [{"a":1},{"b":2}] adds a=1L and b=2L.
										for(int t = 0; t < extraLong.length(); t++) {


											Iterator<String> keysLong = null;
											keysLong = ((JSONObject) extraLong.get(t)).keys();
											while (keysLong.hasNext()) {
												String key = keysLong.next();
												osIntent.putExtra(key, ((JSONObject) extraLong.get(t)).getLong(key));
											}
										}
									}
									//Check if the intent has an extra string component
									if (intentMap.has("extraString")) {
										extraString = intentMap.getJSONArray("extraString");
										for(int t = 0; t < extraString.length(); t++) {
											Iterator<String> keysString = null;

											keysString = ((JSONObject) extraString.get(t)).keys();
											while (keysString.hasNext()) {
												String key = keysString.next();
												osIntent.putExtra(key, ((JSONObject) extraString.get(t)).getString(key));
											}
										}
									}

									//Check if the intent has an type component
									if (intentMap.has("type")) {
										osIntent.setType(intentMap.getString("type"));
									}

									osIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// ACTION_SEND is wrapped in a chooser so the user picks the
									// target app.
									if (intentMap.getString("action").equals(Intent.ACTION_SEND)){
										Intent sendIntent = Intent.createChooser(osIntent, "Share Url");
										sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										context.startActivity(sendIntent);
									}else{
										context.startActivity(osIntent);
									}
								}catch(JSONException | ActivityNotFoundException e){
									PushLogger.logError("a", e.getMessage());
								}
							}
						}

						//Find out if the url should be opened in the app
						if (extremeMessage.actions.get(i).mode.equals("foreground")) {
							// Start Push Activity
							String packageName = context.getApplicationContext().getPackageName();

							// Foreground actions reopen the app's notification activity instead of
							// launching anything outside it.
							String notificationActivityClassName = AppUtils.getNotificationActivity(context);

							//Build the Intent
							//Save the URL to be used inside of the push activity
							if (!URLDecoder.decode(URLDecoder.decode(extremeMessage.actions.get(i).url)).equals("null")) {
								extremeMessage.url = URLDecoder.decode(URLDecoder.decode(extremeMessage.actions.get(i).url));
							}
							extremeMessage.deeplink = extremeMessage.actions.get(i).deeplink;

							//Create the intent to launch the application
							if (extremeMessage.data.containsKey("notifyintent")) {
								String notificationActivityValue = extremeMessage.data.get("notifyintent");
								if (!TextUtils.isEmpty(notificationActivityValue)) {
									try {
										Class.forName(notificationActivityValue);
										notificationActivityClassName = notificationActivityValue;
									} catch (ClassNotFoundException e) {
										PushLogger.logError("a", "Activity class not found: " + notificationActivityValue);
									}
								}
							}

							// When an activity name exists the method returns here, so for a
							// foreground action no hit is queued in this method and no webIntent
							// is started.
							if (!TextUtils.isEmpty(notificationActivityClassName)) {

								pendingIntent = new Intent();
								// Unlike a body tap, the pressed action id travels with the
								// intent.
								pendingIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked", actionID);
								pendingIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", extremeMessage);
								pendingIntent.putExtra("ie.imobile.extremepush.extras_from_notification", true);
								pendingIntent.setClassName(packageName, notificationActivityClassName);
								pendingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								pendingIntent.setAction("open activity" + extremeMessage.id);
								AppUtils.pendingIntent = pendingIntent;
								return pendingIntent;
							}
							// Reached only when no activity name was found.
							foregroundBool = 1;
							foregroundBool2 = null;
						}

						// foregroundBool2 still being 1 means no URL, deeplink or foreground mode
						// applied, as with a plain dismiss button; such hits are sent with a null
						// action id.
						if (foregroundBool2 != null) {
							if (foregroundBool2 == 1) {
								actionID = null;
							}
						}

						//Create hit objects
						ApiConnectionManager.getInstance().enqueueHitAction(context, extremeMessage.id, actionID, foregroundBool, foregroundBool2, TextUtils.equals(extremeMessage.type, "inbox"));

						// Open the url outside the app
						if (webIntent != null)
							context.startActivity(webIntent);
					}
				}
			}
		}
		// Reached after carousel taps, handled action buttons, unmatched action ids, or a body tap
		// with no activity name.
		return null;
	}
}
