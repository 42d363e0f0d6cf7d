/*
 * Reads and writes settings in the app's private SharedPreferences file "gcmlib_pref" through
 * static helpers. Every helper first calls isPrefsAvailable, and when it returns false, getters
 * return a fixed default and setters do nothing. The defaults differ by key: gcm and in-app flags
 * count as enabled, geo, beacon, inbox and similar flags as disabled, and strings come back as ""
 * or null. getUserId and getCurrentId prefer the context held in PushConnector.appContext over the
 * caller's. getNotificationActivity falls back to the class name saved by saveMainActivity.
 */
package app.push2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import androidx.fragment.app.x0_2;

import app.notify.PushConnector;
import ie.imobile.extremepush.ui.InboxActivity;
import ie.imobile.extremepush.ui.OnclickPushActivity;

import java.lang.ref.Reference;
import java.text.Collator;
import java.util.TreeSet;

public final class AppUtils {
	public static Intent pendingIntent = null;
	public static String getServerUrl(final Context context) {
		// Returns "" both when the key was never stored and when the preferences cannot be opened,
		// so callers cannot tell these apart.
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("server_url", "") : "";
	}
	public static boolean isGcmEnabled(final Context context) {
		// The negation makes this default to true: a null context gives true, and so does a
		// missing key.
		return !isPrefsAvailable(context) || context.getSharedPreferences("gcmlib_pref", 0).getBoolean("gcm_enabled", true);
	}
	public static boolean isInappEnabled(final Context context) {
		return !isPrefsAvailable(context) || context.getSharedPreferences("gcmlib_pref", 0).getBoolean("inapp_enabled", true);
	}
	public static boolean isGeoEnabled(final Context context) {
		// Unlike the gcm and in-app flags, this defaults to false, both when the key is missing
		// and when the preferences cannot be opened.
		return isPrefsAvailable(context) && context.getSharedPreferences("gcmlib_pref", 0).getBoolean("geo_enabled", false);
	}
	public static boolean isBeaconEnabled(final Context context) {
		return isPrefsAvailable(context) && context.getSharedPreferences("gcmlib_pref", 0).getBoolean("beacon_enabled", false);
	}
	public static void setServerDeviceId(final Context context, final String serverDeviceId) {
		if (isPrefsAvailable(context)) {
			// With a null or failing context the value is dropped without any error reaching the
			// caller.
			x0_2.l(context, "gcmlib_pref", 0, "server_device_id", serverDeviceId);
		}
	}
	public static String getServerDeviceId(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("server_device_id", "") : "";
	}
	public static String getSenderId(final Context context) {
		if (isPrefsAvailable(context)) {
			// The stored fallback sender id is used when no sender id has been saved
			return context.getSharedPreferences("gcmlib_pref", 0).getString("sender_id",
					isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("fallback_sender_id", "") : "");
		}
		// Only reached when the preferences cannot be opened. When neither sender_id nor
		// fallback_sender_id is stored, the branch above also yields "".
		return "";
	}
	public static String getRegistrationIid(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("registration_iid", "") : "";
	}
	public static void setOldLocations(final Context context, final String oldLocations) {
		if (isPrefsAvailable(context)) {
			x0_2.l(context, "gcmlib_pref", 0, "old_locations", oldLocations);
		}
	}
	public static String getOldLocations(final Context context) {
		// The null default, unlike the "" used by most string getters, lets callers tell "never
		// stored" apart from an empty value.
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("old_locations", null) : null;
	}
	public static TreeSet<String> getIbeaconUuids(final Context context) {
		// The set is ordered by the default-locale Collator, so iteration order depends on the
		// device locale, and strings the collator ranks as equal collapse into one element.
		TreeSet<String> uuidTreeSet = new TreeSet<String>(Collator.getInstance());
		if (isPrefsAvailable(context)) {
			final SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", 0);
			// Copying into a new set means callers may modify the result without touching the set
			// instance that getStringSet returned.
			uuidTreeSet.addAll(prefs.getStringSet("ibeacon_uuids", new TreeSet<String>(Collator.getInstance())));
		}
		return uuidTreeSet;
	}
	public static void setIbeaconUuids(final TreeSet<String> uuids, final Context context) {
		if (isPrefsAvailable(context)) {
			final SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
			editor.putStringSet("ibeacon_uuids", uuids);
			// apply updates the in-memory values at once and writes to disk in the background, so
			// a following getter already sees the new set.
			editor.apply();
		}
	}
	public static String getPushPrivate(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_PUSH_PRIVATE", null) : null;
	}
	public static String getFallbackLocations(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_FALLBACK_LOCATIONS", null) : null;
	}
	public static String getInboxHtml(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_INBOX_HTML", "") : "";
	}
	public static boolean isInboxEnabled(final Context context) {
		return isPrefsAvailable(context) && context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_INBOX_ENABLED", false);
	}
	public static int getInboxBadge(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getInt("SHARED_INBOX_BADGE", 0) : 0;
	}
	public static String getNotificationActivity(final Context context) {
		// Stays null when the preferences cannot be opened or neither key holds a non-empty value.
		// An empty SHARED_NOTIFICATION_ACTIVITY is treated like a missing one.
		String notifActivity = null;
		if (isPrefsAvailable(context)) {
			if (isPrefsAvailable(context)) {
				notifActivity = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_NOTIFICATION_ACTIVITY", null);
			}
			// Falls back to the last saved main activity
			if (TextUtils.isEmpty(notifActivity)) {
				notifActivity = context.getSharedPreferences("gcmlib_pref", 0).getString("main_activity", null);
			}
		}
		return notifActivity;
	}
	public static String getIcon(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_ICON", null) : null;
	}
	public static String getInboxIcon(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_INBOX_ICON", null) : null;
	}
	public static boolean isLoggingEnabled(final Context context) {
		if (isPrefsAvailable(context)) {
			final SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", 0);
			// Either of the two flags is enough, so admin logging turns logging on even when the
			// ordinary flag is false.
			return prefs.getBoolean("shared_admin_logs_enabled", false) || prefs.getBoolean("shared_logs_enabled", false);
		}
		return false;
	}
	public static boolean isNotificationDotsEnabled(final Context context) {
		return isPrefsAvailable(context) && context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_NOTIFICATION_DOTS_ENABLED", false);
	}
	public static String getUserId(final Context context) {
		final Reference contextReference = PushConnector.appContext;
		// A Reference can be cleared, so get() may return null. isPrefsAvailable then fails, logs,
		// and the caller's context is tried next.
		final Context currentContext = contextReference != null ? (Context) contextReference.get() : null;
		SharedPreferences prefs = null;
		// Prefers the stored context over the given one
		if (isPrefsAvailable(currentContext)) {
			prefs = currentContext.getSharedPreferences("gcmlib_pref", 0);
		} else if (isPrefsAvailable(context)) {
			prefs = context.getSharedPreferences("gcmlib_pref", 0);
		}
		return prefs != null ? prefs.getString("SHARED_USER_ID", "") : "";
	}
	public static String getCurrentId(final Context context) {
		// Uses the same context preference as getUserId; only the key read differs.
		final Reference contextReference = PushConnector.appContext;
		final Context currentContext = contextReference != null ? (Context) contextReference.get() : null;
		SharedPreferences prefs = null;
		if (isPrefsAvailable(currentContext)) {
			prefs = currentContext.getSharedPreferences("gcmlib_pref", 0);
		} else if (isPrefsAvailable(context)) {
			prefs = context.getSharedPreferences("gcmlib_pref", 0);
		}
		return prefs != null ? prefs.getString("SHARED_CURRENT_ID", "") : "";
	}
	public static boolean getActivityState(final Context context) {
		return isPrefsAvailable(context) && context.getSharedPreferences("gcmlib_pref", 0).getBoolean("activity_state", false);
	}
	public static void setActivityState(final Context context, final boolean activityState) {
		if (isPrefsAvailable(context)) {
			com.google.android.gms.internal.measurement.a_2.k(context, "gcmlib_pref", 0, "activity_state", activityState);
		}
	}
	public static void setInboxBadge(final Context context, final String inboxBadge) {
		if (isPrefsAvailable(context)) {
			final SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
			try {
				// A value such as "7" stores 7, while "abc" or null throws NumberFormatException.
				// That is caught and logged, and the following apply then commits no change, so
				// the previous badge stays.
				editor.putInt("SHARED_INBOX_BADGE", Integer.parseInt(inboxBadge));
			} catch (NumberFormatException e) {
				PushLogger.logDebug("r", "Failed to parse inbox badge");
			}
			editor.apply();
		}
	}
	public static void setInboxHtml(final Context context, final String inboxHtml) {
		if (isPrefsAvailable(context)) {
			final SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
			editor.putString("SHARED_INBOX_HTML", inboxHtml);
			// The timestamp is stored in whole seconds (milliseconds divided by 1000) and goes
			// into the same apply as the HTML, so both update together.
			editor.putLong("SHARED_INBOX_LAST_UPDATED", System.currentTimeMillis() / 1000);
			editor.apply();
		}
	}
	public static boolean isPrefsAvailable(final Context context) {
		if (context == null) {
			PushLogger.logDebug("r", "Check Context context null");
			return false;
		}
		try {
			// Any exception thrown while opening the file is caught below and turns into false
			// instead of reaching the caller.
			final SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", 0);
			// Forces a dereference, so a null result raises a NullPointerException that the catch
			// turns into false.
			prefs.toString();
			return true;
		} catch (Exception e) {
			PushLogger.logDebug("r", e.getMessage());
			return false;
		}
	}
	public static void setLocation(final Context context, final Location location) {
		if (isPrefsAvailable(context)) {
			final SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
			// location must be non-null, since its getters are called unguarded. The float cast
			// keeps about seven significant digits, for example 53.3498053 becomes roughly
			// 53.34981.
			editor.putFloat("shared_location_latitude", (float) location.getLatitude());
			editor.putFloat("shared_location_longitude", (float) location.getLongitude());
			editor.apply();
		}
	}
	public static void saveMainActivity(final Context context) {
		// InboxActivity is matched by class name and OnclickPushActivity by exact class, so a
		// subclass of OnclickPushActivity would still be saved. Excluding these keeps
		// main_activity, the fallback of getNotificationActivity, pointing at another screen.
		if (isPrefsAvailable(context) && context instanceof Activity &&
				!((Activity)context).getClass().getName().equals(InboxActivity.class.getName()) &&
				context.getClass() != OnclickPushActivity.class) {
			final SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
			editor.putString("main_activity", context.getClass().getName());
			editor.apply();
		}
	}
	public static boolean getAttributionsEnabled(final Context context) {
		return isPrefsAvailable(context) && context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_ATTRIBUTIONS_ENABLED", false);
	}
	public static String getServerAppKey(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("server_app_key", "") : "";
	}
	public static String getPropertyDeviceKey(final Context context) {
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_PROPERTY_DEVICE_KEY", "") : "";
	}
	public static String getWearNotificationBackground(final Context context) {
		// Returns null, not "", when the background is unset or the preferences cannot be opened.
		return isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_WEAR_NOTIFICATION_BACKGROUND", null) : null;
	}
}
