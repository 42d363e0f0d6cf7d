/*
 * Connects an Android app's activity lifecycle to push messages, in-app popups, the inbox badge,
 * session statistics and location or beacon services. PushSettings holds the configuration
 * defaults and copies them into the "gcmlib_pref" shared preferences. onActivityCreated or
 * restoreConnector then initialise ApiConnectionManager and create the shared static
 * PushConnector. The LifecycleTracker callbacks drive that shared instance. On resume they
 * register it and its InAppMessageQueue with the event bus, drain queued intents through
 * processIntent and record the session start; pause and stop undo this and send session data. The
 * @Subscribe handlers turn message events into ApiConnectionManager tasks while an activity is
 * resumed. Static fields (instance, settings, paused, sessionStartPending, connectorReady) are the
 * shared state, and most callbacks dereference instance without a null check.
 */
package app.notify;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.x0_2;

import com.google.android.gms.internal.measurement.a_2;
import com.rush.mx.rb.R;

import ie.imobile.extremepush.api.model.InboxBadge;
import ie.imobile.extremepush.api.model.InboxMessage;
import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.events.InAppActionDeliveredEvent;
import ie.imobile.extremepush.api.model.events.WebViewActionButtonClickEvent;
import ie.imobile.extremepush.api.model.events.WebViewEventData;
import ie.imobile.extremepush.api.model.events.WebViewRedeemEvent;
import ie.imobile.extremepush.beacons.BeaconLocationReceiver;
import ie.imobile.extremepush.beacons.BeaconLocationService;
import ie.imobile.extremepush.beacons.BeaconServiceController;
import ie.imobile.extremepush.receivers.CoreBroadcastReceiver;
import ie.imobile.extremepush.ui.InboxActivity;
import ie.imobile.extremepush.ui.LocationDialogActivity;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.push2.ActivityTracker;
import app.push2.BusProvider;
import app.push2.CancelClickListener;
import app.push2.InAppMessageQueue;
import app.push2.LocationPermissionChecker;
import app.push2.LocationPermissions;
import app.push2.NotificationChannels;
import app.push2.PermissionRequestListener;
import app.push2.PushLogger;
import app.push2.PushNotifier;
import app.push2.AppUtils;
import app.push.ApiConnectionManager;
import app.beacon.BeaconIdentity;
import app.location.GeoLocationStarter;
import app.location.GeofenceManager;
import app.geo.LocationTracker;
import app.inapp.InAppManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.config.Defaults;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.session.SessionState;
import com.squareup.otto.Subscribe;

/**
 * Dispatches push notifications and in-app messages.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class PushConnector implements ActivityTracker.ActivityLifecycleListener {
    /**
     * Configuration object whose constructor fills in defaults. persistPushSettings and
     * persistInboxSettings write the fields to the "gcmlib_pref" preferences, where the rest of
     * the code reads them through AppUtils or direct getters. persistPushSettings also replaces
     * the static PushConnector instance as its final step, so calling it counts as initialising
     * the connector.
     */
    public static final class PushSettings {// Settings

        /**
         * gcmEnabled is derived from the sender id in the constructor. geoEnabled defaults to
         * false and, together with requestPermissions, decides whether onActivityCreated asks for
         * location permissions and starts the geo service.
         */
        public boolean inappEnabled, gcmEnabled, geoEnabled;
        /**
         * Boxed so it can be null. persistInboxSettings unboxes it first, so a null value makes
         * that method throw NullPointerException before anything is written; the constructor sets
         * false.
         */
        public Boolean inboxEnabled;
        public boolean notificationDotsEnabled = true;
        public boolean sharedLogsEnabled = false;

        /**
         * Read by onActivityCreated only together with geoEnabled; with geoEnabled false no
         * permission request or dialog is shown whatever this holds.
         */
        public boolean requestPermissions;

        public final String senderId;
        public String icon = null;
        public final String appKey;
        public String serverUrl;

        public boolean showForegroundNotifications = true;

        /**
         * Only mode 1 is persisted as batching enabled, and restoreConnector maps the stored flag
         * back to 1 when enabled and 3 otherwise. For example, the default 3 is stored as false
         * and restored as 3; a value of 2 is also stored as false and comes back as 3, while
         * onActivityCreated passes the field unchanged.
         */
        public int tagBatchingMode, impBatchingMode; // whether to use batching
        /**
         * Persisted as ints under SHARED_*_STORE_LIMIT; restoreConnector reads them back with 1000
         * as the fallback, matching the constructor defaults. The session limit ends up in
         * SessionState.sessionStoreLimit, which onActivityPaused uses to trim stored sessions.
         */
        public int tagStoreLimit, impStoreLimit, sessionStoreLimit; // how many items to keep in persistent store for tags, imps and sessions
        public boolean startSessionEnabled;

        /**
         * Persisted with putLong even though it is an int, so any reader of location_check_timeout
         * has to use getLong; SharedPreferences throws ClassCastException on a type mismatch.
         */
        public int locationCheckTimeout;
        public long locationUpdateTimeout;
        /**
         * Persisted with putFloat, so 500 is stored as 500.0 under location_distance and must be
         * read back with getFloat.
         */
        public int locationDistance;
        /**
         * Raw set of uppercase hex strings. It is written as a string set under SHARED_PUBLIC_KEYS
         * and passed directly to ApiConnectionManager.init on first creation.
         */
        public HashSet publicKeys = new HashSet();

        // Beacons
        public float beaconScanTime, beaconScanInterval,
                beaconForegroundTimeout, beaconBackgroundTimeout,
                beaconForegroundScan, beaconBackgroundScan,
                beaconExitDelay;

        /**
         * permissionTitle and permissionMessage are copied from the static locationPermissionTitle
         * and locationPermissionMessage when the settings object is built. Changing those statics
         * afterwards does not change an existing settings object.
         */
        public String permissionTitle, permissionMessage, notificationChannelName;

        /**
         * Stored as SHARED_INBOX_BADGE_ENABLED. updateBadgeView hides the badge view when it is
         * false, whatever the unread count.
         */
        public boolean inboxBadgeEnabled = true;
        public String deliveryReceiptsCustom = "";
        /**
         * The value -1 means no colour set: updateBadgeView applies a colour only when the stored
         * value is not -1. As a result, the colour whose ARGB int is -1 (opaque white, 0xFFFFFFFF)
         * cannot be chosen here.
         */
        public int badgeBackgroundColor = -1, badgeForegroundColor = -1;// Default to invalid color value

        /**
         * @param senderIdStr Pass empty string to disable GCM messaging.
         */
        public PushSettings (String appKeyStr, String senderIdStr) {
            appKey = appKeyStr;
            senderId = senderIdStr;
            this.inappEnabled = true;
            // Example: "" gives gcmEnabled false, and any non-empty id such as "123" gives true.
            this.gcmEnabled = !senderIdStr.isEmpty();
            this.serverUrl = "https://api.xtremepush.com";
            this.locationCheckTimeout = 30;
            this.locationUpdateTimeout = 30;
            this.locationDistance = 500;
            this.beaconScanTime = 2.1f;
            this.beaconScanInterval = 4;

            this.beaconForegroundTimeout = 4;
            this.beaconBackgroundTimeout = 4;
            this.beaconForegroundScan= 2.1f;
            this.beaconBackgroundScan = 2.1f;
            this.beaconExitDelay = 13;

            this.tagStoreLimit = 1000;
            this.impStoreLimit = 1000;
            this.sessionStoreLimit = 1000;

            // Seeds the set with a single key, converted to uppercase so that the stored hex uses
            // one letter case.
            publicKeys.add("30820122300d06092a864886f70d01010105000382010f003082010a0282010100ec36d639609b3734c60ac117e70da88918d26476a22a2d7612aee6eb86854dea3cc920bdf1ef6b40a2242bb63e5ec59730149615fb6b7a52a1ac856b00783d3af06f34af58c8366705f7b2dec099ac8a3224fea216b22378af0557ff14831a68a1c7da857fc34d857e4e21b70c8f67a8b91f5ffab2cfd691962776a64089a35fbea738dc8f833931a1687326eef705706050afd78384a4a2f57dd831c7e9f0202ac0d54cf828d57ff2fb28be5e466b07a8bab9b867094c3317fe7c850ef3356974a650267433d3f0314de4cb9330711e42a7b1e1f56733a6b8c5464852c51a78954432220b1e51dfa759428fb27400b13f2c1a183541e563be96025487b23a530203010001".toUpperCase());

            // Both modes default to 3, which persistPushSettings stores as batching disabled.
            this.tagBatchingMode = 3;
            this.impBatchingMode = 3;

            this.requestPermissions = true;

            // These read the static texts at construction time, so the statics must be set before
            // the settings object is created.
            this.permissionTitle = locationPermissionTitle;
            this.permissionMessage = locationPermissionMessage;

            this.notificationChannelName = "";
            this.inboxEnabled = false;

        }

        /**
         * Writes each field under its own key, one guarded block at a time. Each write is skipped
         * when AppUtils.isPrefsAvailable is false, so unavailable storage loses that value instead
         * of throwing. Several keys get fixed values instead of fields. The method ends by
         * constructing a new PushConnector, which becomes the static instance and replaces the
         * previous one in ActivityTracker's listener list.
         */
        public final void persistPushSettings(final Context context) {
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "gcm_enabled", gcmEnabled);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "inapp_enabled", inappEnabled);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "low_power_geo", false);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "prompt_turn_location", false);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "low_power_beacons", false);
            }

            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "fallback_sender_id", senderId);
            }

            // Each of these blocks opens its own editor and calls apply. apply updates the
            // in-memory preferences at once and writes to disk later, so a read straight after
            // this method already sees the new values.
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putLong("location_check_timeout", locationCheckTimeout);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putLong("location_update_timeout", locationUpdateTimeout);
                editor.apply();
            }
            // Stored as a float although the field is an int; see the field comment for the
            // matching getter.
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putFloat("location_distance", locationDistance);
                editor.apply();
            }

            // The beacon timings are all stored as floats under SHARED_BEACON_* keys, for example
            // 2.1 for the scan time and 13.0 for the exit delay.
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putFloat("SHARED_BEACON_SCAN_TIME", beaconScanTime);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putFloat("SHARED_BEACON_SCAN_INTERVAL", beaconScanInterval);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putFloat("SHARED_BEACON_FOREGROUND_TIMEOUT", beaconForegroundTimeout);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putFloat("SHARED_BEACON_FOREGROUND_SCAN", beaconForegroundScan);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putFloat("SHARED_BEACON_BACKGROUND_TIMEOUT", beaconBackgroundTimeout);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putFloat("SHARED_BEACON_BACKGROUND_SCAN", beaconBackgroundScan);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putFloat("SHARED_BEACON_EXIT_DELAY", beaconExitDelay);
                editor.apply();
            }

            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_ATTRIBUTIONS_ENABLED", false);
            }

            // Only mode 1 becomes true; restoreConnector reads these flags back to choose between
            // mode 1 and mode 3.
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_PROPERTY_TAG_BATCHING", tagBatchingMode == 1);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_PROPERTY_IMP_BATCHING", impBatchingMode == 1);
            }

            // Store limits are read back in restoreConnector with getInt and a default of 1000.
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putInt("SHARED_TAG_STORE_LIMIT", tagStoreLimit);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putInt("SHARED_IMP_STORE_LIMIT", impStoreLimit);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putInt("SHARED_SESSION_STORE_LIMIT", sessionStoreLimit);
                editor.apply();
            }

            // server_url and server_app_key are plain strings. The app key is the field set by the
            // constructor.
            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "server_url", serverUrl);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "server_app_key", appKey);// required
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "shared_logs_enabled", sharedLogsEnabled);
            }

            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_ENCRYPTED_MESSAGES_ENABLED", false);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "shared_log_intents_enabled", false);
            }

            // onApplicationStart reads SHARED_START_SESSION_ENABLED. Because
            // SHARED_START_FOREGROUND_SESSION_ENABLED is stored as false just below,
            // onApplicationStart is the path that sets sessionStartPending, and
            // onApplicationForeground does not set it.
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_START_SESSION_ENABLED", startSessionEnabled);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_START_FOREGROUND_SESSION_ENABLED", false);
            }

            // This is also called on every resume in onActivityResumed.
            AppUtils.saveMainActivity(context);

            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_IMMEDIATE_PUSH_PROCESSING", false);
            }

            // Stored as SHARED_SHOW_FOREGROUND_NOTIFICATIONS, defaulting to true from the field.
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_SHOW_FOREGROUND_NOTIFICATIONS", showForegroundNotifications);
            }

            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "SHARED_NOTIFICATION_CHANNEL_NAME", notificationChannelName);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_INBOX_FULLSCREEN", false);
            }
            // This is the last step, so the new connector is built after every write above has
            // been issued. Its constructor removes the previous instance from ActivityTracker's
            // listeners and adds itself, unless the context is InboxActivity.
            instance = new PushConnector(context);
        }

        /**
         * Second half of the configuration: inbox, badge, icon, geo, permission and public-key
         * keys. It also refreshes the static appContext. onActivityCreated calls it for every
         * created activity that is not excluded, so these keys are rewritten from the current
         * settings each time.
         */
        public final void persistInboxSettings(Context context) {
            // throws if the inbox flag was set to null
            inboxEnabled.booleanValue();
            if (context != null) {
                // Only the application context is kept, and weakly, so the reference does not hold
                // an activity alive.
                appContext = new WeakReference<Context>(context.getApplicationContext());
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_INBOX_ENABLED", false);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "SHARED_INBOX_ICON", null);
            }

            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_INBOX_BADGE_ENABLED", inboxBadgeEnabled);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_ENABLE_DELIVERY_RECEIPTS", false);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "SHARED_ENABLE_DELIVERY_RECEIPTS_CUSTOM", deliveryReceiptsCustom);
            }
            // Badge colours are stored as ints; -1 is the unset value that updateBadgeView checks
            // for.
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putInt("SHARED_INBOX_BADGE_BACKGROUND", badgeBackgroundColor);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putInt("SHARED_INBOX_BADGE_FOREGROUND", badgeForegroundColor);
                editor.apply();
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_DEBUG_ENABLED", false);
            }

            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "SHARED_NOTIFICATION_ACTIVITY", null);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "SHARED_ICON", icon);
            }

            if (AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "SHARED_WEAR_NOTIFICATION_BACKGROUND", null);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                // geo_enabled is written from the field, and beacon_enabled is written as false
                // just below.
                a_2.k(context, "gcmlib_pref", 0, "geo_enabled", geoEnabled);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "beacon_enabled", false);
            }

            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_REQUEST_PERMISSIONS", requestPermissions);
            }
            // The public-key set is stored under SHARED_PUBLIC_KEYS; restoreConnector reads it
            // back and passes it to ApiConnectionManager.init.
            if (AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putStringSet("SHARED_PUBLIC_KEYS", publicKeys);
                editor.apply();
            }
            if (!TextUtils.isEmpty(null) && AppUtils.isPrefsAvailable(context)) {
                x0_2.l(context, "gcmlib_pref", 0, "SHARED_INBOX_UNAVAILABLE_MESSAGE", null);
            }

            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_DEFAULT_GEO_XMPP", false);
            }
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_DEFAULT_BEACON_XMPP", false);
            }
            // onActivityResumed uses this to decide which notification channel id it checks for:
            // xp_default_channel when dots are enabled, otherwise xp_nd_channel.
            if (AppUtils.isPrefsAvailable(context)) {
                a_2.k(context, "gcmlib_pref", 0, "SHARED_NOTIFICATION_DOTS_ENABLED", notificationDotsEnabled);
            }
        }

        /**
         * Rebuilds the shared connector from stored preferences when instance is still null. It
         * needs a non-null context with available preferences; otherwise it returns without doing
         * anything. It creates the connector, re-persists settings when a settings object exists
         * and no server device id is stored yet, then initialises ApiConnectionManager and the
         * session limit from the stored values. Finally, depending on stored flags, it starts
         * beacon and geo services.
         */
        public static void restoreConnector(Context context) {
            // already restored
            if (instance!=null)
                return;

            // Both precondition failures throw into the catch below and end in a silent return;
            // only the null case is logged first.
            try {
                // context check
                if(context==null){
                    PushLogger.logDebug("e", "Context to restore PushConnector is null");
                    throw new Exception("Context Error");
                }
                if (!AppUtils.isPrefsAvailable (context)) {
                    throw new Exception("Context Error");
                }
            } catch (Exception ex) {
                return;
            }
            // When the branch below runs, persistPushSettings ends by constructing another
            // PushConnector, which replaces this one as instance.
            instance = new PushConnector(context);
            // Settings are re-persisted only when a settings object exists and
            // AppUtils.getServerDeviceId returns an empty or null id. The inbox half goes first
            // and needs settings.inboxEnabled to be non-null.
            if (settings!=null && TextUtils.isEmpty(AppUtils.getServerDeviceId(context))){
                settings.persistInboxSettings(context);
                settings.persistPushSettings(context);
            }

            // These booleans come from the flags persistPushSettings stores as mode == 1.
            // Unavailable preferences count as false.
            boolean tagBatchingEnabled = AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_PROPERTY_TAG_BATCHING", false) : false;
            boolean impBatchingEnabled = AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_PROPERTY_IMP_BATCHING", false) : false;

            // Batching modes are rebuilt as 1 when the flag is true and 3 otherwise. The key set
            // and limits fall back to null and 1000 when preferences are unavailable.
            ApiConnectionManager.getInstance().init(
                    context,
                    tagBatchingEnabled ? 1 : 3,
                    impBatchingEnabled ? 1 : 3,
                    AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getStringSet("SHARED_PUBLIC_KEYS", new HashSet<String>()) : null,
                    AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getInt("SHARED_TAG_STORE_LIMIT", 1000) : 1000,
                    AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getInt("SHARED_IMP_STORE_LIMIT", 1000) : 1000
            );
            // The session limit falls back to 1000, the same as the PushSettings default.
            SessionState.sessionStoreLimit = AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getInt("SHARED_SESSION_STORE_LIMIT", 1000) : 1000;
            // When CoreBroadcastReceiver.b returns false, beacon and geo startup are skipped
            // entirely.
            if (!CoreBroadcastReceiver.b(context)) return;
            // Beacon startup depends on the API level. From Android O it goes through
            // BeaconLocationReceiver. Older versions start BeaconLocationService and bind to it.
            if (AppUtils.isBeaconEnabled(context) && CoreBroadcastReceiver.a(context)) {
                BeaconServiceController controller = BeaconServiceController.a();
                final Context applicationContext = context.getApplicationContext();
                controller.getClass();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BeaconLocationReceiver r = BeaconLocationReceiver.a();
                    r.getClass();
                    // The context comes from instance.activityRef, which the constructor set from
                    // the context passed to this method.
                    Context c = instance.activityRef.get();BeaconLocationReceiver.m = c.getApplicationContext();
                    BeaconLocationReceiver.c(c);
                    BeaconLocationReceiver.e();
                    r.f();
                    controller.e = true;
                } else {
					try {
					    // check class is available
						Class.forName("uh.c");
				        final Intent serviceIntent = new Intent(applicationContext, BeaconLocationService.class);
						serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        applicationContext.startService(serviceIntent);
						// The service is bound with BIND_AUTO_CREATE, and controller.g is passed
						// as the ServiceConnection.
						applicationContext.getApplicationContext().bindService(serviceIntent, controller.g, Context.BIND_AUTO_CREATE);
				    }catch(SecurityException | ClassNotFoundException e){
				        // A SecurityException or a missing class is only logged; restoreConnector
				        // then continues to the geo check.
				        PushLogger.logDebug("BeaconServiceController", "Problem starting service");
				    }
                }
            }

            // Start location service
            if (AppUtils.isGeoEnabled(context)) {
                // The geo service is started with the application context, so it does not hold the
                // activity.
                GeoLocationStarter.startGeoLocationService(context.getApplicationContext());
            }
        }
    }

    /**
     * FIFO queue of intents waiting for an activity. onActivityResumed polls it from the head and
     * passes each intent to processIntent with the "ie.imobile.extremepush.action_message" filter,
     * so only intents whose action equals that string get past the filter.
     */
    public static LinkedList<Intent> pendingIntents = new LinkedList<>();
    public static boolean isInitialised = false;

    /**
     * Default permission dialog texts. PushSettings copies them when it is constructed.
     */
    public static String locationPermissionTitle = "This app needs location access";
    public static String locationPermissionMessage = "Please grant location access so this app can detect beacons and geo-fences.";
    /**
     * Simple class names, such as "MainActivity", whose lifecycle callbacks LifecycleTracker
     * ignores after logging. A null list means no activity is excluded.
     */
    public static ArrayList excludedActivities;
    /**
     * Set true at the end of onActivityPaused and cleared on resume and stop. From Android N,
     * onActivityStopped unregisters the message receiver only when this is still true.
     */
    public static boolean paused = false;// flag for when app goes to background
    /**
     * Set by onApplicationStart or onApplicationForeground. It is consumed once by the next
     * onActivityResumed, which queues a "session_start" event and clears it.
     */
    public static boolean sessionStartPending = false;
    /**
     * Set after onActivityCreated has persisted settings and initialised ApiConnectionManager.
     * Later creations then only forward the activity to ActivityTracker.
     */
    public static boolean connectorReady = false;

    /**
     * Lifecycle callbacks, which run only after being registered with the Application. Each
     * callback builds a log message with the activity's class name and task id, and returns early
     * for excluded activities. The remaining work uses the static instance and settings, which
     * have to be set before the first callback that needs them.
     */
    public static final class LifecycleTracker implements android.app.Application.ActivityLifecycleCallbacks{
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            StringBuilder msg = new StringBuilder("onActivityCreated");
            msg.append("\nActivityName\t:\t").append(activity.getLocalClassName());
            msg.append("\ntask\t:\t").append(activity.getTaskId());
            // Exclusion compares the simple class name, so two activities with the same simple
            // name in different packages are both excluded.
            if (excludedActivities!=null && excludedActivities.contains(activity.getClass().getSimpleName())){
                a_2.l(msg.toString(), "\nThis activity is excluded from XPush", "e");
                return;
            }else {
                PushLogger.logDebug("e", msg.toString());
            }

            // settings must be non-null here, or the call throws NullPointerException.
            PushSettings s = settings;s.persistInboxSettings(activity);
            if (s.requestPermissions && s.geoEnabled) {// request location permission if required
                new LocationPermissions();
                // The shared array is indexed at 0 and 1 below, so it needs at least two
                // permission strings.
                final String[] locationPermissions = LocationPermissions.locationPermissions;
                String permissionTitle = s.permissionTitle;
                String permissionMessage = s.permissionMessage;

                try {

                    if (AppUtils.isPrefsAvailable(activity)) {

                        // The flag is stored before any permission check, so it is set even when
                        // both permissions are already granted.
                        activity.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE)
                        .edit().putBoolean("SHARED_NOTIFICATION_REQUESTED", true).apply();

                    }

                    // A request or explanation happens when either of the two permissions is
                    // missing.
                    if (ContextCompat.checkSelfPermission(activity, locationPermissions[0]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, locationPermissions[1]) != PackageManager.PERMISSION_GRANTED) {

                        // When neither permission needs a rationale, the request is made directly
                        // with request code 20; the result goes to the activity's
                        // onRequestPermissionsResult. Otherwise a dialog shows the settings' title
                        // and message, and its OK button hands the same permissions to
                        // PermissionRequestListener.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, locationPermissions[0])
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, locationPermissions[1]) ) {
                            ActivityCompat.requestPermissions(activity, locationPermissions, 20);
                        } else {

                            // Show an explanation to the user asynchronously before asking again.

                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(permissionTitle);
                            builder.setMessage(permissionMessage);
                            builder.setPositiveButton(android.R.string.ok, new PermissionRequestListener(activity, locationPermissions));
                            builder.setNegativeButton("Not now", new CancelClickListener());

                            builder.show();

                        }

                    }

                } catch (NoSuchMethodError e) {

                    // A NoSuchMethodError raised by the permission calls is logged, and creation
                    // continues with the sender id step.
                    PushLogger.logDebug("o", e.getMessage());

                }

            }

            try {
                // getIdentifier returns 0 when no string resource with this name exists, and then
                // the stored sender id is left alone.
                int senderResId = activity.getResources().getIdentifier("gcm_defaultSenderId", "string", activity.getPackageName());
                if (senderResId != 0) {
                    String projectNumber = activity.getResources().getString(activity.getResources().getIdentifier("gcm_defaultSenderId", "string", activity.getPackageName()));// Sender ID from google-services.json
                    // The resource value is written under "sender_id" only when it differs from
                    // AppUtils.getSenderId, which avoids a write on every creation.
                    if (!projectNumber.equals(AppUtils.getSenderId(activity)) && AppUtils.isPrefsAvailable(activity)) {
                        activity.getSharedPreferences("gcmlib_pref", 0).edit().putString("sender_id", projectNumber).apply();
                    }
                }
            } catch (Exception ex) {
                // Any exception from the resource lookup is logged and swallowed, so creation
                // continues.
                PushLogger.logDebug("TAG", new StringBuilder("Set sender from JSON failed with error ").append(ex.getMessage()).toString());
            }

            // Once the connector exists and connectorReady is set, creation only notifies
            // ActivityTracker.
            if(instance!=null && connectorReady){
                ActivityTracker.getInstance().onActivityStarted(activity);
            }else {
                    // First-time path. persistPushSettings creates the instance, then init
                    // receives the setting fields directly. For example, a mode of 2 reaches init
                    // as 2 here, while restoreConnector would pass 3 for the same stored flag.
                    s.persistPushSettings( activity);

                    ApiConnectionManager.getInstance().init(
                        activity,
                        s.tagBatchingMode,
                        s.impBatchingMode,
                        s.publicKeys,
                        s.tagStoreLimit,
                        s.impStoreLimit
                    );
                    SessionState.sessionStoreLimit = s.sessionStoreLimit;
                    // Start location service
                    if (s.geoEnabled) {
                        GeoLocationStarter.startGeoLocationService( activity.getApplicationContext());
                    }
                    // Set only after initialisation, so an exception thrown above leaves it false
                    // and the next creation retries the whole path.
                    connectorReady = true;
                    ActivityTracker.getInstance().onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            StringBuilder msg = new StringBuilder("onActivityDestroyed");
            msg.append("\nActivityName\t:\t").append(activity.getLocalClassName());
            msg.append("\ntask\t:\t").append(activity.getTaskId());
            if (excludedActivities!=null && excludedActivities.contains(activity.getClass().getSimpleName())){
                a_2.l(msg.toString(), "\nThis activity is excluded from XPush", "e");
                return;
            }else {
                PushLogger.logDebug("e", msg.toString());
            }

            // Calling getClass here throws NullPointerException when no connector exists yet.
            instance.getClass();
            PushLogger.logDebug("e", "onDestroy");
            ActivityTracker tracker = ActivityTracker.getInstance();
            tracker.startedActivities.remove(activity);
            if (tracker.startedActivities.isEmpty()) {// last activity destroyed
                try {
                    if (tracker.listeners != null) {
                        for (ActivityTracker.ActivityLifecycleListener listener : new ArrayList<ActivityTracker.ActivityLifecycleListener>(tracker.listeners)) {
                            if (listener != null) {
                                listener.onApplicationStop();
                            }
                        }
                    }
                } catch (ConcurrentModificationException e) {}
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            StringBuilder msg = new StringBuilder("onActivityStarted");
            msg.append("\nActivityName\t:\t").append(activity.getLocalClassName());
            msg.append("\ntask\t:\t").append(activity.getTaskId());
            if (excludedActivities!=null && excludedActivities.contains(activity.getClass().getSimpleName())){
                a_2.l(msg.toString(), "\nThis activity is excluded from XPush", "e");
                return;
            }else {
                PushLogger.logDebug("e", msg.toString());
            }

            // findViewById returns null when the layout has no badge view, and updateBadgeView
            // then does nothing.
            TextView view = activity.findViewById (R.id.xp_inbox_badge);
            PushConnector pushConnector =  instance;
            pushConnector.updateBadgeView (view);

            /** Set onClick listener for button in XML layout
             * @see ImageButton
             * */
            ImageButton button = activity.findViewById (R.id.xp_inbox_button);

            final PushConnector connector =  instance;
            final WeakReference activityRef = new WeakReference (activity);
            if (button != null) {
                // Icon and colour resources are resolved through the connector's activityRef,
                // meaning the last resumed non-inbox activity, rather than the activity being
                // started.
                if (connector.activityRef.get () != null) {
                    Resources res = connector.activityRef.get ().getResources ();
                    // The stored inbox icon name is tried first as a drawable, then as a mipmap,
                    // and then separately as a colour for the tint. For example, the name
                    // "ic_inbox" uses drawable ic_inbox if present, otherwise mipmap ic_inbox, and
                    // also tints the button if a colour named ic_inbox exists.
                    if (AppUtils.getInboxIcon(connector.activityRef.get ()) != null) {
                        int resId = res.getIdentifier (AppUtils.getInboxIcon(connector.activityRef.get ()), "drawable", connector.activityRef.get ().getPackageName ());
                        if (resId == 0) {
                            resId = res.getIdentifier (AppUtils.getInboxIcon(connector.activityRef.get ()), "mipmap", connector.activityRef.get ().getPackageName ());
                        }
                        if (resId != 0) {
                            button.setImageResource (resId);
                        }
                        int colorId = res.getIdentifier (AppUtils.getInboxIcon(connector.activityRef.get ()), "color", connector.activityRef.get ().getPackageName ());
                        if (colorId != 0) {
                            button.setColorFilter (res.getColor (colorId));
                        }
                    }
                    // The listener holds the activity through a WeakReference, so a button that
                    // outlives its screen does not keep the activity alive.
                    button.setOnClickListener (new InboxClickListener (connector, activityRef));
                }
            } else {
                // Acts only as a null check on the connector when the layout has no inbox button.
                connector.getClass();
            }

            // From Android N, a pending intent carrying a push message becomes this activity's
            // intent, so processIntent in onActivityResumed picks it up. Any other pending intent
            // is handled as an inbox result. Clearing it afterwards means it is replayed only
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && AppUtils.pendingIntent != null) {
                if (AppUtils.pendingIntent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message")) {
                    activity.setIntent(AppUtils.pendingIntent);
                } else {
                    PushConnector.instance.handleMockActivityResult (AppUtils.pendingIntent);
                }
                AppUtils.pendingIntent = null;
            }

            PushConnector pushConnecto = instance;
            pushConnecto.getClass();
            PushLogger.logDebug("e", "onStart");
            ActivityTracker tracker = ActivityTracker.getInstance();
            // An empty set before this activity is added means nothing else was visible, so
            // listeners get onApplicationForeground. For example: A starts (set empty, so
            // foreground), B starts (no call), A stops, then B stops (set empty, so
            // onActivityStopped reports background).
            if (tracker.pendingActivities.isEmpty()) {// app is coming foreground
                try {
                    if (tracker.listeners != null) {
                        for (ActivityTracker.ActivityLifecycleListener listener : new ArrayList<ActivityTracker.ActivityLifecycleListener>(tracker.listeners)) {
                            if (listener != null) {
                                listener.onApplicationForeground(activity);
                            }
                        }
                    }
                } catch (ConcurrentModificationException e) {}
            }
            // The activity is added after the check, otherwise the set would never be empty at
            // this point.
            tracker.pendingActivities.add(activity);

            final WeakReference taskRef = new WeakReference(activity);

            if (instance != null) {
                final AsyncTask task = new AdIdTask(taskRef);
                try {
                    // Exceptions from execute, such as RejectedExecutionException when the
                    // executor cannot accept the task, are logged and do not stop the callback.
                    task.execute(new Void[0]);
                } catch (Exception ex) {
                    PushLogger.logDebug("e", new StringBuilder("Error executing task: ").append(ex.getMessage()).toString());
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            StringBuilder msg = new StringBuilder("onActivityResumed");
            msg.append("\nActivityName\t:\t").append(activity.getLocalClassName());
            msg.append("\ntask\t:\t").append(activity.getTaskId());
            if (excludedActivities!=null && excludedActivities.contains(activity.getClass().getSimpleName())){
                a_2.l(msg.toString(), "\nThis activity is excluded from XPush", "e");
                return;
            }else {
                PushLogger.logDebug("e", msg.toString());
            }

            // This runs on all API levels, after onActivityStarted has had its chance on Android N
            // and later. A push-message intent is set as the activity intent, and an inbox result
            // is replayed through handleMockActivityResult.
            if (AppUtils.pendingIntent != null) {
                if (AppUtils.pendingIntent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message")) {
                    activity.setIntent(AppUtils.pendingIntent);
                }
                if (AppUtils.pendingIntent.hasExtra("new_intent_from_inbox")){
                    PushConnector.instance.handleMockActivityResult (AppUtils.pendingIntent);
                }
                AppUtils.pendingIntent = null;
            }

            PushConnector pushConnector = instance;
            pushConnector.getClass();
            PushLogger.logDebug("e", "onResume");
            // From Android O, channels are ensured unless the app reports it uses its own channel.
            // The notification-dots setting picks which channel id is checked, and
            // createNotificationChannels runs only when that id is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (!AppUtils.isPrefsAvailable(activity) || !activity.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_USING_OWN_NOTIFICATION_CHANNEL", false))) {// create notification channels
                if (AppUtils.isNotificationDotsEnabled(activity)) {
                    if (!NotificationChannels.hasNotificationChannel(activity, "xp_default_channel")) {
                        NotificationChannels.createNotificationChannels(activity);
                    }
                } else {
                    if (!NotificationChannels.hasNotificationChannel(activity, "xp_nd_channel")) {
                        NotificationChannels.createNotificationChannels(activity);
                    }
                }
            }

            if (AppUtils.isGcmEnabled(activity) || AppUtils.isInappEnabled(activity)) {
                InAppMessageQueue manager = pushConnector.inAppManager;
                manager.getClass();
                manager.activityRef = new WeakReference<Activity>(activity);
                // pendingId is the class name of the activity paused last. When the same class
                // resumes and a popup was open then, the saved message is shown again, unless a
                // popup is already attached to this activity. When a different class resumes, the
                // in-app state is reset and the saved message is dropped.
                if (TextUtils.equals(manager.pendingId, activity.getClass().getName())) {
                    if (InAppMessageQueue.inAppEnabled) {
                        InAppMessageQueue.inAppEnabled = false;
                        if (manager.findPopupFor(activity) == null) {// not found
                            Message msg2 = manager.currentMessage;
                            if (msg2 != null && !manager.dialogShowing) {
                                manager.dialogShowing = true;
                                manager.showInApp(activity, msg2, true);
                            }
                        } else {
                            manager.dialogShowing = true;
                        }
                    }
                } else {
                    InAppManager.reset();
                    InAppMessageQueue.inAppEnabled = false;
                    manager.dialogShowing = false;
                }
                // currentMessage is cleared whichever branch ran, then queued show actions are
                // processed for the new activity.
                manager.currentMessage = null;
                manager.showNextPending();
                // Registered on every resume and unregistered in onActivityPaused, so the queue
                // receives bus events only while an activity is resumed.
                BusProvider.getBus().register(pushConnector.inAppManager);
                // A click replayed from the inbox leaves pendingInAppMessage set with
                // mockResultActive, and the message is shown here once the host activity is back.
                if (pushConnector.mockResultActive && pushConnector.pendingInAppMessage != null) {
                    try {
                        String json = pushConnector.pendingInAppMessage.toJson();
                        JSONObject obj = new JSONObject(json);
                        String url = obj.getString("inapp");
                        // Re-encodes everything after "&url=", where 5 is the length of that
                        // marker. For example, "...&url=a%20b" decodes to "a b" and is encoded
                        // again as "a+b", since URLEncoder turns spaces into "+". A missing
                        // "inapp" key throws JSONException, which is logged, and the message is
                        // still queued below.
                        int pos = url.indexOf("&url=");
                        if (pos >= 0) {
                            String str = URLEncoder.encode(URLDecoder.decode(url.substring(5 + pos), "utf-8"), "utf-8");
                            json = url.substring(0, pos + 5) + str;
                            pushConnector.pendingInAppMessage.setInapp(json);
                        }
                    } catch (Exception e) {
                        PushLogger.logDebug("e", e.toString());
                    }
                    InAppMessageQueue manager2 = pushConnector.inAppManager;
                    Message msg3 = pushConnector.pendingInAppMessage;
                    manager2.pendingActions.offer(manager2.new ShowMessageAction(msg3));
                    manager2.showNextPending();
                    // Both fields are cleared so that the message is shown only once.
                    pushConnector.mockResultActive = false;
                    pushConnector.pendingInAppMessage = null;
                }
            }

            // InboxActivity never becomes activityRef, so the handlers and badge code keep working
            // with the screen that opened the inbox.
            if (!activity.getClass().getName().equals(InboxActivity.class.getName())) {
                pushConnector.activityRef = new WeakReference<Context>(activity) ;
            }
            // Registered on resume and unregistered on pause, so the @Subscribe handlers on this
            // class run only while an activity is resumed.
            BusProvider.getBus().register(pushConnector);
            if (pushConnector.inboxPending && AppUtils.isInboxEnabled(pushConnector.activityRef.get())) {
                boolean flag = false;
                if (AppUtils.isPrefsAvailable(pushConnector.activityRef.get())) {
                    Long time = pushConnector.activityRef.get().getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getLong ("SHARED_INBOX_LAST_UPDATED", 0);
                    long interval = AppUtils .isPrefsAvailable(pushConnector.activityRef.get()) ? pushConnector.activityRef.get().getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getLong("SHARED_INBOX_INVALIDATION_INTERVAL", Defaults.inboxInvalidationInterval.longValue()) : Defaults.inboxInvalidationInterval.longValue();
                    // Times are in seconds. For example, last update 1000, interval 3600 and now
                    // 4700 give 4600 < 4700, so the inbox is refreshed. A stored time later than
                    // now counts as invalid and also forces a refresh.
                    if (time + interval < System.currentTimeMillis() / 1000 || time > System.currentTimeMillis() / 1000) {// interval passed or invalid cache!
                        flag = true;
                    }
                }
                Context context = pushConnector.activityRef.get();
                // Debug mode forces the inbox request even when the cache is still fresh.
                if (flag || (AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_DEBUG_ENABLED", false) : false)) {
                    ApiConnectionManager manager = ApiConnectionManager.getInstance ();
                    manager.taskQueue.offer(manager.new InboxMobileTask(pushConnector.activityRef.get()));
                    manager.schedulePending();
                }
            }

            // Both flags are cleared after every resume, whether or not a refresh was queued.
            pushConnector.inboxPending = false;
            if (pushConnector.badgeRefreshPending) {
                pushConnector.refreshBadgeOnResume (activity);
            }
            pushConnector.badgeRefreshPending = false;

            AppUtils.setActivityState(activity, true);
            AppUtils.saveMainActivity(activity);
            if (AppUtils.isGcmEnabled(activity) || AppUtils.isInappEnabled(activity)) {
                // The previous receiver is unregistered first, so each resume leaves exactly one
                // registered receiver.
                if (pushConnector.activityReceiver != null) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(pushConnector.activityReceiver);
                }
                IntentFilter intentFilter = new IntentFilter();
                pushConnector.activityReceiver = new MessageReceiver(pushConnector);
                // Queued intents are processed before the new receiver is registered, in the order
                // they were queued.
                while (pendingIntents.size() > 0) {
                    PushLogger.logDebug("e", "Processing message queue");
                    pushConnector.processIntent(pendingIntents.poll(), "ie.imobile.extremepush.action_message");
                }
                intentFilter.addAction("ie.imobile.extremepush.action_message");
                intentFilter.addAction("ie.imobile.extremepush.register_on_server_please");
                LocalBroadcastManager.getInstance(activity).registerReceiver(pushConnector.activityReceiver, intentFilter);
            }

            paused = false;
            Context context2 = activity.getApplicationContext();
            // SessionState.sessionStarted stays true after the first resume, so the start time is
            // recorded once. onActivityPaused measures session length from it in milliseconds.
            if (!SessionState.sessionStarted) {
                SessionState.sessionRef = new WeakReference<Context>(context2);
                SessionState.sessionStarted = true;
                // Initial statistics are sent only when no send is in progress and the context is
                // still reachable.
                if (!SessionState.sendingStatistics && SessionState.sessionRef.get() != null) {
                    SessionState.sendStatistics(1, SessionState.sessionRef, SessionState.buildSessionData(SessionState.sessionRef), new TreeMap());
                }
                SessionState.sessionStartMillis = System.currentTimeMillis();
            }

            // The "is_intent_from_notification" filter skips the action check and requires only
            // extras. The message id is then stored as last_notification_push_id, so the same
            // notification is not processed twice.
            if (AppUtils.isGcmEnabled(activity) || AppUtils.isInappEnabled(activity)) {
                pushConnector.processIntent (activity.getIntent (), "is_intent_from_notification");
            }
            // Queues a "session_start" event with empty value and payload, then clears the flag so
            // it is sent once per pending start.
            if (sessionStartPending) {
                PushLogger.logDebug("e", "sessionStart flag true, so sending sessionStart event");
                ApiConnectionManager manager = ApiConnectionManager.getInstance();
                manager.taskQueue.offer(manager.new EventHitTask(manager.context, "session_start", "", ""));
                manager.schedulePending();
                sessionStartPending = false;
            }

            // A pair is queued on the beacon controller and b is called. The controller then gets
            // the application context and a Handler created on this thread's looper, which here is
            // the main thread.
            if (AppUtils.isBeaconEnabled(activity)) {
                final BeaconServiceController beaconServiceController = BeaconServiceController.a();
				beaconServiceController.a.add(Pair.create(3, new BeaconIdentity("", null, null)));
                beaconServiceController.b();
                final BeaconServiceController serviceController = BeaconServiceController.a();
                serviceController.getClass();
                serviceController.c = new WeakReference(activity.getApplicationContext());
                serviceController.d = new Handler();
            }

            // This runs after processIntent above, so the first resume handles the intent before
            // it is marked, and later passes through processIntent see the extra.
            activity.getIntent().putExtra("XPushAlreadyUsed", true);// marks the intent as already processed

            // A geofence start that was waiting for permission is retried on the next resume, and
            // the flag is cleared so it runs once.
            if (GeofenceManager.awaitingPermission) {
                GeofenceManager.awaitingPermission = false;
                GeofenceManager.getInstance().getClass();
                GeofenceManager.startLocationMonitoring();
            }

            // Keys are generated again when either stored key is missing. setupEncryptionKeys does
            // real work only when encrypted messages are enabled, which persistPushSettings stores
            // as false.
            if (TextUtils.isEmpty(AppUtils.getPushPrivate (activity.getApplicationContext()))
            || TextUtils.isEmpty(AppUtils.isPrefsAvailable(activity.getApplicationContext()) ? activity.getApplicationContext().getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_PUSH_PUBLIC", null) : null)) {// one of the keys is missing
                pushConnector.setupEncryptionKeys();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            StringBuilder msg = new StringBuilder("onActivityPaused");
            msg.append("\nActivityName\t:\t").append(activity.getLocalClassName());
            msg.append("\ntask\t:\t").append(activity.getTaskId());
            if (excludedActivities!=null && excludedActivities.contains(activity.getClass().getSimpleName())){
                a_2.l(msg.toString(), "\nThis activity is excluded from XPush", "e");
                return;
            }else {
                PushLogger.logDebug("e", msg.toString());
            }

            PushConnector pushConnector = instance;
            pushConnector.getClass();
            PushLogger.logDebug("e", "onPause");
            BusProvider.getBus().unregister(pushConnector);
            if (AppUtils.isGcmEnabled(activity) || AppUtils.isInappEnabled (activity)) {
                InAppMessageQueue manager = pushConnector.inAppManager;

                manager.getClass();
                // The paused class name is what onActivityResumed compares with the resumed class
                // to decide whether to restore a popup.
                manager.pendingId = activity.getClass().getName();
                manager.dialogShowing = false;
                WeakReference weakReference = manager.activityRef;
                if (weakReference != null) {
                    weakReference.clear();
                }
                // currentPopup is assigned inside the condition, and onActivityStopped later
                // dismisses it. A popup that is on screen sets restorePending, and its message is
                // kept in currentMessage for the next resume.
                if ((manager.currentPopup = manager.findPopupFor (activity)) != null) {
                    PushLogger.logDebug ("c", "pause function called from manager");
                    if (InAppManager.isShowing()) {
                        InAppManager.restorePending = true;
                    } else {
                        InAppManager.restorePending = false;
                        InAppManager.restoreHandled = false;
                    }
                    InAppMessageQueue.inAppEnabled = InAppManager.restorePending;
                    if (InAppMessageQueue.inAppEnabled) {
                        manager.currentMessage = InAppManager.message;
                    }
                }
                BusProvider.getBus().unregister(pushConnector.inAppManager);
            }

            Context context = activity.getApplicationContext();
            SessionState.sessionRef = new WeakReference<Context>(context);
            TreeMap sessions = SessionState.buildSessionData(SessionState.sessionRef);

            // When the stored map holds more than the limit, the single entry with the smallest
            // key, meaning the oldest start time, is removed before the current session is
            // written.
            if (sessions.size() > SessionState.sessionStoreLimit) {
                sessions.remove(new TreeSet(sessions.keySet()).first());
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("start", SessionState.sessionStartMillis / 1000);
                // Both values are in seconds, using integer division. For example, a start at
                // 125,400 ms and a pause at 185,900 ms give start 125 and length 60.
                jsonObject.put("length", (System.currentTimeMillis() - SessionState.sessionStartMillis) / 1000);
                jsonObject.put("user_id", AppUtils.getCurrentId(context));
                // user_tmp is set when the current id is non-empty and differs from the stored
                // user id.
                if (!AppUtils.getCurrentId(context).equals(AppUtils.getUserId(context)) && !AppUtils.getCurrentId(context).equals("")) {
                    jsonObject.put("user_tmp", "1");
                }
            } catch (JSONException e) {
                PushLogger.logException ("a", e);
            }
            // The key is the session start in seconds, and sessionStartMillis is set only once.
            // Each later pause in the same session therefore overwrites the same entry with a
            // longer length.
            sessions.put(SessionState.sessionStartMillis / 1000, jsonObject.toString());
            SessionState.sendStatistics(0, SessionState.sessionRef, null, sessions);

            // The beacon controller gets a pair queued with the first value 2, and b is called,
            // mirroring the resume path.
            if (AppUtils.isBeaconEnabled(activity)) {
                final BeaconServiceController controller = BeaconServiceController.a();
				controller.a.add(Pair.create(2, new BeaconIdentity("", null, null)));
                controller.b();
            }
            // Before Android N the activity is marked inactive and the receiver is removed on
            // pause. From N, a paused activity in multi-window mode may still be visible, so it
            // stays active and the receiver is removed in onActivityStopped instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                AppUtils.setActivityState(activity, false);

                if (AppUtils.isGcmEnabled(activity) || AppUtils.isInappEnabled(activity)) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(pushConnector.activityReceiver);
                    pushConnector.activityReceiver = null;
                }
            } else if (!activity.isInMultiWindowMode()) {
                AppUtils.setActivityState(activity, false);
            }
            // onActivityStopped reads this flag on Android N and later to decide whether to
            // unregister the receiver.
            paused = true;
        }

        @Override
        public void onActivitySaveInstanceState (Activity activity, Bundle outState) {}

        @Override
        public void onActivityStopped(Activity activity) {
            StringBuilder msg = new StringBuilder("onActivityStopped");
            msg.append("\nActivityName\t:\t").append(activity.getLocalClassName());
            msg.append("\ntask\t:\t").append(activity.getTaskId());
            if (excludedActivities!=null && excludedActivities.contains(activity.getClass().getSimpleName())){
                a_2.l(msg.toString(), "\nThis activity is excluded from XPush", "e");
                return;
            }else {
                PushLogger.logDebug("e", msg.toString());
            }

            PushConnector pushConnector =  instance;
            pushConnector.getClass();
            PushLogger.logDebug("e", "onStop");
            ActivityTracker tracker = ActivityTracker.getInstance();
            // This set is the one onActivityStarted adds to, so stopping the last visible activity
            // empties it.
            tracker.pendingActivities.remove(activity);
            if (tracker.pendingActivities.isEmpty ()) {// app is going background
                try {
                    if (tracker.listeners != null) {
                        for (ActivityTracker.ActivityLifecycleListener listener : new ArrayList<ActivityTracker.ActivityLifecycleListener>(tracker.listeners)) {
                            if (listener != null) {
                                listener.onApplicationBackground();
                            }
                        }
                    }
                } catch (ConcurrentModificationException e) {}
            }
            // Only when onActivityPaused ran before this stop; the flag is then cleared, so the
            // next stop will not repeat the unregistration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && paused) {
                AppUtils.setActivityState(activity, false);

                if (AppUtils.isGcmEnabled(activity) || AppUtils.isInappEnabled(activity)) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(pushConnector.activityReceiver);
                    pushConnector.activityReceiver = null;
                }
            }
            paused = false;

            if (AppUtils.isGcmEnabled(activity) || AppUtils.isInappEnabled(activity)) {
                InAppMessageQueue manager = pushConnector.inAppManager;
                Pair pair = null;
                // Finds the first popup entry whose weakly held activity equals the stopped one. A
                // cleared reference yields null and never matches.
                Iterator it = manager.activePopups.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        pair = null;
                        break;
                    }
                    Pair p = (Pair) it.next();
                    Activity popupActivity = (Activity) ((WeakReference) p.first).get();
                    PushLogger.logDebug(InAppMessageQueue.class.getSimpleName(), activity.getClass().getName());
                    if (activity.equals(popupActivity)) {
                        pair = p;
                        break;
                    }
                }
                if (pair != null) {
                    manager.activePopups.remove(pair);
                }

                // currentPopup was found during onActivityPaused. Dismissing it and resetting
                // InAppManager means no popup window outlives its activity.
                InAppManager popup = manager.currentPopup;
                if (popup != null) {
                    PushLogger.logDebug("c", "dismiss function called from manager");
                    popup.popupWindow.dismiss();
                    manager.currentPopup = null;

                    InAppManager.reset();
                }
            }
        }
    }

    public static void registerForEvents (Object object) {
        BusProvider.getBus().register (object);
    }

    /**
     * Set by handleMockActivityResult when an inbox result names a message. onActivityResumed uses
     * it to show pendingInAppMessage and then clears it.
     */
    public boolean mockResultActive = false;

    /**
     * Local broadcast receiver. It is created on each resume for the message and register actions,
     * and unregistered on pause before Android N or on stop from N.
     */
    public MessageReceiver activityReceiver;

    /**
     * Null when neither GCM nor in-app was enabled at construction; the callers check the same
     * AppUtils flags before using it.
     */
    public final InAppMessageQueue inAppManager;

    /**
     * Set by onApplicationStart when the inbox is enabled, and consumed by the next
     * onActivityResumed, which may then request the inbox.
     */
    public boolean inboxPending = false;

    /**
     * An in-app message waiting to be shown on the next resume. It is set by
     * handleWebViewActionButtonClick for inbox messages.
     */
    public Message pendingInAppMessage = null;

    /**
     * badgeRefreshPending makes the next resume call refreshBadgeOnResume. refreshOnResume makes
     * that call queue a server request instead of reading the stored count.
     */
    public boolean badgeRefreshPending = false, refreshOnResume = false;

    /**
     * Last resumed non-inbox activity, or the context passed to the constructor. Most instance
     * methods read their context from it.
     */
    public WeakReference<Context> activityRef;

    /**
     * Stores the application context. It records the given context as activityRef and takes over
     * the listener slot unless the context is InboxActivity. It configures PushLogger, creates the
     * in-app queue when GCM or in-app is enabled, and starts location tracking when geo is
     * enabled. For an InboxActivity context, activityRef stays unset and the connector is not
     * added as a lifecycle listener.
     */
    public PushConnector(final Context context) {
        if (context != null) {
            appContext = new WeakReference<Context>(context.getApplicationContext());
        }
        if (!(context instanceof Activity) || !((Activity)context).getClass().getName().equals(InboxActivity.class.getName())) {
            activityRef = new WeakReference<Context>(context);
            // Each construction replaces the previous shared instance in the listener list.
            ActivityTracker.getInstance().listeners.remove(instance);
            ActivityTracker.getInstance().listeners.add(this);
        }
        if (context != null) {
            try {
                // The logger keeps only the application context. A NullPointerException while it
                // is set up leaves logging without a context instead of failing construction.
                PushLogger.contextRef = new WeakReference<Context>(context.getApplicationContext());
                PushLogger.broadcastEnabled = AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("shared_log_intents_enabled", false) : false;
                PushLogger.debugLogging = AppUtils.isLoggingEnabled(context);
            } catch (NullPointerException e) {
                PushLogger.contextRef = null;
                Log.d(PushLogger.logTag + "LogEventsUtils", "LogEventsUtils failed to initialise");
            }
        } else {
            PushLogger.contextRef = null;
        }
        if (AppUtils.isGcmEnabled (context) || AppUtils.isInappEnabled (context)) {
            inAppManager = new InAppMessageQueue ();
        } else {
            inAppManager = null;
        }
        // The tracker is started only once per process. The location prompt is checked only when
        // the context is an Activity.
        if (AppUtils.isGeoEnabled (context)) {
            if (!LocationTracker.isStarted()) {
                LocationTracker.start(context.getApplicationContext());
            }
            if (context instanceof Activity) {// check if needs to request location
                showLocationPromptIfNeeded();
            }
        }
    }

    public final void setMessageType(String type, Message m, String title, String text) {
        m.type = type;
    }

    @Override
    public final void onApplicationStart(Activity activity) {
        PushLogger.logDebug("e", "onApplicationStart");
        boolean sessionStart = AppUtils.isPrefsAvailable(activity) ? activity.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_START_SESSION_ENABLED", false) : false;
        boolean foregroundVisit = AppUtils.isPrefsAvailable(activity) ? activity.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_START_FOREGROUND_SESSION_ENABLED", false) : false;
        if (sessionStart && !foregroundVisit) {
            sessionStartPending = true;
        }
        if (AppUtils.isInboxEnabled(activity)) {
            inboxPending = true;
        }
    }

    /**
     * The filter controls the first check. "is_intent_from_notification" becomes an empty filter,
     * and an empty filter requires only extras; any other filter requires the intent action to
     * equal it. Messages whose id matches the last stored push or notification id are dropped.
     * In-app payloads go to the in-app queue. Other messages need text, and then open their URL or
     * stop at the deeplink log. Any NullPointerException in this path ends processing quietly.
     */
    public final void processIntent (final Intent intent, String filter) {
        try {
            PushLogger.logDebug("e", "Processing Intent");
            // A null activityRef throws here and lands in the outer NullPointerException handler.
            final Context context = activityRef.get ();
            if (context == null) {
                return;
            }
            final Bundle extras = intent.getExtras ();
            final String action = intent.getAction ();
            PushLogger.logDebug("e", "Receive broadcast");
            boolean fromIntent = false;
            if (filter.equals("is_intent_from_notification")) {
                filter = "";
                fromIntent = true;
            }
            // With a non-empty filter, extras are not checked for null here; missing extras then
            // throw at getParcelable and reach the NullPointerException handler.
            if (filter.isEmpty()) {
                if (extras == null) {
                    PushLogger.logDebug("e", "Process Intent: actionString is empty");
                    return;
                }
            } else if (action == null || !action.equals(filter)) {
                PushLogger.logDebug("e", "Process Intent: action is null or action != actionString");
                return;
            }
            final Message message = (Message) extras.getParcelable("ie.imobile.extremepush.GCMIntenService.extras_push_message");
            if (message == null) {
                PushLogger.logDebug("e", "Process Intent: message is null");
                return;
            }
            String messageId = message.id;
            // Deduplication: the id is compared against both the last broadcast id and the last
            // notification id. For example, a push "m1" already stored as last_push_id from the
            // broadcast is dropped when the same message arrives again from the notification
            // intent.
            if (messageId == null || messageId.equals(AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("last_push_id", null) : null) || message.id.equals(AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("last_notification_push_id", null) : null)) {
                if (message.id == null) {
                    PushLogger.logDebug("e", "Process Intent: id = null");
                    return;
                } else if (TextUtils.equals(message.id,  AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("last_push_id", null) : null)) {
                    PushLogger.logDebug("e", "Process Intent: id = getLastPushId");
                    return;
                } else if (TextUtils.equals(message.id, AppUtils.isPrefsAvailable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("last_notification_push_id", null) : null)) {
                    PushLogger.logDebug("e", "Process Intent: id = getLastNotificationPushId");
                    return;
                }
                return;
            }
            // A pure in-app payload, with no title or text but an inapp body, skips id recording
            // and the hit report below.
            if (TextUtils.isEmpty(message.title) && TextUtils.isEmpty(message.text) && message.inapp != null) {
            } else {// other type
                // The notification path records the id as last_notification_push_id and the
                // broadcast path as last_push_id, which is what the check above compares against.
                if (fromIntent) {
                    if (AppUtils.isPrefsAvailable(context)) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                        editor.putString("last_notification_push_id", message.id);
                        editor.apply();
                    }
                } else {
                    Context current = activityRef.get();
                    if (AppUtils.isPrefsAvailable(current)) {
                        SharedPreferences.Editor editor = current.getSharedPreferences("gcmlib_pref", 0).edit();
                        editor.putString("last_push_id", message.id);
                        editor.apply();
                    }
                }

                // The hit is reported unless the intent already carries the clicked extra; the
                // last argument marks inbox messages by their type.
                if (!intent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked")) {
                    ApiConnectionManager.getInstance ().enqueueHitAction (context, message.id, null, 1, null, TextUtils.equals(message.type, "inbox"));
                }
            }
            if (!intent.hasExtra("XPushAlreadyUsed") && !intent.hasExtra("inapp_message_broadcast")) {
                Parcel p = Parcel.obtain();
                message.writeToParcel(p, 0);
                p.setDataPosition(0);
                Message m2 = Message.CREATOR.createFromParcel(p);
                m2.type = "push";
            }
            // In-app messages are queued and shown through the in-app queue, and processing stops
            // before the text and URL handling.
            if (message.inapp != null && AppUtils.isInappEnabled(context)) {
                PushLogger.logDebug("e", "Posting inApp message");
                InAppMessageQueue manager = inAppManager;
                manager.pendingActions.offer(manager.new ShowMessageAction(message));
                manager.showNextPending();
                return;
            }
            PushLogger.logDebug("e", "ReceiveMessage" + message);
            final String text = message.text;
            // Messages without text stop here, so neither the URL nor the deeplink is handled.
            if (text == null || text.isEmpty()) {
                return;
            }
            final String url = message.url;
            // Without a URL, a deeplink is only logged.
            if (url == null) {
                if (message.deeplink != null) {
                    HashMap<String, Integer> hashMap = PushNotifier.carouselPositions;
                    PushLogger.logDebug("t", "Handle as deeplink");
                    PushConnector instance2 = PushConnector.instance;
                    instance2.getClass();
                }
                return;
            }
            HashMap<String, Integer> hashMap2 = PushNotifier.carouselPositions;
            try {
                // Failures such as ActivityNotFoundException, when no app handles the URI, are
                // logged and not rethrown.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e3) {
                PushLogger.logDebug("t", "Unable to open URL");
            }
        } catch (NullPointerException e) {
            PushLogger.logDebug("e", "process intent aborted due to null value");
            return;
        }
    }

    /**
     * Queues a server badge refresh right away, but only when the stored activity state is active,
     * the inbox is enabled and activityRef holds an Activity. It works on the static instance
     * rather than on this object.
     */
    public final void resumeInbox() {
        final Context context = activityRef.get();
        if (AppUtils.getActivityState(activityRef.get())
                && AppUtils.isInboxEnabled(activityRef.get())
                && activityRef.get() != null
                && activityRef.get() instanceof Activity
                ) {
            instance.refreshOnResume = true;
            instance.refreshBadgeOnResume((Activity) context);
        }
    }

    @Override
    public final void onApplicationForeground(Activity activity) {
        PushLogger.logDebug("e", "onApplicationForeground");
        boolean foregroundVisit = AppUtils.isPrefsAvailable(activity) ? activity.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_START_FOREGROUND_SESSION_ENABLED", false) : false;
        if (foregroundVisit) {
            sessionStartPending = true;
        }
        if (AppUtils.isInboxEnabled(activity)) {
            badgeRefreshPending = true;
            refreshOnResume = true;
        }
    }

    @Subscribe
    public void handleInAppActionDelivered (InAppActionDeliveredEvent event) {
        final Context context = activityRef.get ();
        if (context == null) {
            return;
        }
        ApiConnectionManager manager = ApiConnectionManager.getInstance ();
        manager.taskQueue.offer(manager.new ActionDeliveredTask(context, ((Message) event.getData ()).id));
        // A shown message is also recorded as an impression: its type under the message's id.
        if (manager.impressionQueue != null) {
            manager.impressionQueue.addItem(((Message) event.getData ()).type, ((Message) event.getData ()).id);
        }
        manager.schedulePending();
    }

    @Subscribe
    public void handleInAppRedeem (WebViewRedeemEvent event) {
        final Context context = activityRef.get ();
        if (context == null) {
            return;
        }
        ApiConnectionManager manager = ApiConnectionManager.getInstance ();
        manager.taskQueue.offer(manager.new ActionRedeemTask(context, event.mActionId));
        manager.schedulePending();
    }

    @Subscribe
    public void handleWebViewActionButtonClick (WebViewActionButtonClickEvent event) {
        final Message message = ((WebViewEventData) event.getData ()).pm;
        final Context context = activityRef.get();
        if (context == null) return;
        ApiConnectionManager.getInstance().enqueueHitAction(context, message.id, ((WebViewEventData) event.getData()).button, ((WebViewEventData) event.getData ()).open, null, TextUtils.equals(message.type, "inbox"));
        if (message.inapp != null && AppUtils.isInappEnabled(context)) {

            pendingInAppMessage = message;
            message.inapp = message.inapp.replaceAll("_id_", AppUtils.getServerDeviceId(context));

            // For inbox messages pendingInAppMessage stays set and mockResultActive (set by
            // handleMockActivityResult) makes onActivityResumed show it once the host activity is
            // back.
            if (!((WebViewEventData) event.getData ()).inboxMessage) {
                final InAppMessageQueue manager = inAppManager;
                if (manager != null) {
                    manager.pendingActions.offer(manager.new ShowMessageAction(message));
                    manager.showNextPending();
                    pendingInAppMessage = null;
                }
            }
            return;
        }
        final String str = message.url;
        // A URL takes precedence over a deeplink; each branch returns or ends the method.
        if (str != null) {
            HashMap<String, Integer> hashMap = PushNotifier.carouselPositions;
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            } catch (Exception e) {
                PushLogger.logDebug("t", "Unable to open URL");
            }
            return;
        }
        if (message.deeplink != null) {
            HashMap<String, Integer> hashMap2 = PushNotifier.carouselPositions;
            PushLogger.logDebug("t", "Handle as deeplink");
            PushConnector pushConnector = instance;
                pushConnector.getClass();
        }
    }

    @Override
    public final void onApplicationBackground () {
        PushLogger.logDebug ("e", "onApplicationBackground");
    }

    @Override
    public final void onApplicationStop () {
        PushLogger.logDebug ("e", "onApplicationStop");
    }

    /**
     * Clears any earlier mock state first, so a null intent or a cancelled inbox result leaves
     * nothing pending. An intent with "id" is replayed as a button click built from its extras,
     * where "open" defaults to -1 when absent. A "badgeRefresh" extra makes the next resume
     * refresh the badge.
     */
    public final void handleMockActivityResult (Intent intent) {
        PushLogger.logDebug ("e", "mockActivityResult");
        mockResultActive = false;
        pendingInAppMessage = null;
        if (intent == null) return;
        if (intent.hasExtra("id")) {// mocking click on inapp message when activity created
            mockResultActive = true;
            handleWebViewActionButtonClick (new WebViewActionButtonClickEvent (intent.getStringExtra ("id"), intent.getStringExtra ("url"), intent.getStringExtra ("deeplink"), intent.getStringExtra ("inapp"), intent.getStringExtra("button"), intent.getIntExtra ("open", -1), mockResultActive, intent.getStringExtra ("payload")));
        }
        if (intent.hasExtra ("badgeRefresh")) {
            badgeRefreshPending = true;
        }
    }

    /**
     * Application context held weakly. It is set by the constructor and by persistInboxSettings.
     */
    public static WeakReference<Context> appContext;

    /**
     * Set while the inbox screen is open, so a second tap on the inbox button does not open it
     * again; its result clears it.
     */
    public static boolean inboxOpen = false;

    /**
     * Reports an event of the app (the page's hitEvent) to the server's eventHit, with the payload
     * as its value.
     */
    public final void hitEvent(String eventName, String payload) {
        // activityRef can be null for a connector built from InboxActivity, so it is checked
        // before get. With no context the event is dropped.
        final Context context = activityRef != null ? activityRef.get() : null;
        if (context == null) {
            return;
        }
        ApiConnectionManager manager = ApiConnectionManager.getInstance();
        manager.taskQueue.offer(manager.new EventHitTask(context, eventName, "", payload));
        manager.schedulePending();
    }

    /**
     * Adds a tag to the tag queue, which sends it to the server's tagsHit.
     */
    public final void hitTag(String tag, String value) {
        // When the tag queue does not exist, the tag is dropped without error.
        ApiConnectionManager manager = ApiConnectionManager.getInstance();
        if (manager.tagQueue != null) {
            manager.tagQueue.addItem(tag, value);
        }
    }

    /**
     * The inbox screen is started for result with request code 0; its result is replayed like a
     * click on the message it names.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes are ignored. The intent may be null, for example when the inbox is
        // closed without a result, and handleMockActivityResult still clears the pending state.
        if (requestCode == 0) {
            inboxOpen = false;
            handleMockActivityResult(intent);
        }
    }

    /**
     * When refreshOnResume is set, it consumes the flag and queues a server badge task for this
     * activity, which receives the result later. Otherwise it updates the badge at once from the
     * stored count by calling updateBadgeNumbers directly.
     */
    public final void refreshBadgeOnResume (Activity activity) {
        if (refreshOnResume) {
            refreshOnResume = false;
            final ApiConnectionManager manager = ApiConnectionManager.getInstance();
            final Context context = activityRef.get();
            final WeakReference<Activity> activityHolder = new WeakReference<>(activity);
            manager.taskQueue.offer(manager.new InboxBadgeTask (context, activityHolder));
            manager.schedulePending();
            return;
        }
        updateBadgeNumbers (new InboxBadge(new WeakReference<>(activity)));
    }

    @Subscribe
    public void saveInbox (final InboxMessage event) {
        if (event == null) {
            return;
        }
        // storing history page
        if (!TextUtils.isEmpty (event.mInbox)) {
            AppUtils.setInboxHtml(activityRef.get(), event.mInbox);
        }
    }

    @Subscribe
    public void updateBadgeNumbers (final InboxBadge event) {
        final Activity activity = event.mActivityHolder.get();
        if (activity != null) {
            final TextView view = activity.findViewById(R.id.xp_inbox_badge);
            updateBadgeView(view);
            try {
                // always ends up in the log below
                throw null;
            } catch (Exception e) {
                PushLogger.logDebug("e", "No inbox badge to update in action bar");
            }
        }
    }

    /**
     * Starts LocationDialogActivity only when location permission is granted, both GPS and network
     * providers are off, and "prompt_turn_location" is true. That key defaults to true when
     * missing, but persistPushSettings stores it as false. FLAG_ACTIVITY_NEW_TASK is needed
     * because the context may not be an Activity.
     */
    public final void showLocationPromptIfNeeded() {
        final Context context = activityRef.get();
        if (context == null) return;
        // Check permissions with LocationPermissionChecker
        boolean haveLocationPermission = LocationPermissionChecker.checkLocationPermission(context);
        if (haveLocationPermission) {
            final LocationManager m = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // check if location providers are enabled
            boolean gpsLocationEnabled = m.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkLocationEnabled = m.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean checkSettings = true;
            if(AppUtils.isPrefsAvailable(context)) {
                checkSettings = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("prompt_turn_location", true);
            }

            if (!gpsLocationEnabled && !networkLocationEnabled && checkSettings) {
                Intent intent = new Intent (context, LocationDialogActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }
    }

    /**
     * A count above 0 shows the number, and a count of 0 or a disabled badge hides the view. For
     * example, 3 shows "3"; 0 hides it; -1 leaves the visibility as it was and still applies
     * colours. A stored background colour needs the view background to be a GradientDrawable.
     */
    public final void updateBadgeView(TextView view) {
        if (view != null) {

            if (AppUtils.getInboxBadge(activityRef.get()) > 0) {
                view.setText(String.valueOf(AppUtils.getInboxBadge(activityRef.get())));
                view.setVisibility(View.VISIBLE);
            }
            if (AppUtils.getInboxBadge(activityRef.get()) == 0 || !(AppUtils.isPrefsAvailable(activityRef.get()) ? activityRef.get().getSharedPreferences ("gcmlib_pref", Context.MODE_PRIVATE).getBoolean ("SHARED_INBOX_BADGE_ENABLED", true) : true)) {
                view.setVisibility(View.GONE);
                return;
            }

            if ((AppUtils.isPrefsAvailable(activityRef.get()) ? activityRef.get().getSharedPreferences ("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE_BACKGROUND", -1) : -1) != -1) {
                // mutate gives this view its own drawable state, so setting the colour does not
                // change other views that share the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();
                gradientDrawable.setColor(AppUtils.isPrefsAvailable(activityRef.get()) ? activityRef.get().getSharedPreferences ("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE_BACKGROUND", -1) : -1);
            }
            if ((AppUtils.isPrefsAvailable(activityRef.get()) ? activityRef.get().getSharedPreferences ("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE_FOREGROUND", -1) : -1) != -1) {
                view.setTextColor(AppUtils.isPrefsAvailable(activityRef.get()) ? activityRef.get().getSharedPreferences ("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE_FOREGROUND", -1) : -1);
            }
        }
    }

    /**
     * Does work only when encrypted messages are enabled. It generates a 4096-bit RSA pair on the
     * calling thread, which from onActivityResumed is the main thread, stores both keys and then
     * queues a sync. Any failure is logged, and the keys stay missing, so the next resume tries
     * again.
     */
    public final void setupEncryptionKeys () {
        final Context applicationContext = activityRef.get().getApplicationContext();
        final boolean serverEncrypted = AppUtils.isPrefsAvailable(applicationContext) ? applicationContext.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_ENCRYPTED_MESSAGES_ENABLED", false) : false;
        if (serverEncrypted) {
            final Context context = activityRef.get().getApplicationContext();
            try {
                final KeyPairGenerator keyGen = KeyPairGenerator.getInstance ("RSA");
                keyGen.initialize(4096);
                final KeyPair keyPair = keyGen.genKeyPair();
                keyPair.getPrivate()
                        .getEncoded();
                keyPair.getPublic()
                        .getEncoded();
                KeyFactory.getInstance("RSA");
                // Both keys are stored as Base64 with DEFAULT flags, which adds line breaks. The
                // private key uses its standard PKCS#8 encoding and the public key X.509.
                final String privClear = Base64.encodeToString (keyPair.getPrivate().getEncoded(), Base64.DEFAULT);
                final String pubClear = Base64.encodeToString (keyPair.getPublic().getEncoded(), Base64.DEFAULT);

                if (AppUtils.isPrefsAvailable(context)) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                    editor.putString("SHARED_PUSH_PRIVATE", privClear);
                    editor.apply();
                }

                if (AppUtils.isPrefsAvailable(context)) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                    editor.putString ("SHARED_PUSH_PUBLIC", pubClear);
                    editor.apply();
                }
                ApiConnectionManager.getInstance ().enqueueSync(context);

            } catch (Exception e) {
                PushLogger.logDebug ("d", e.toString ());
            }
        }
    }

    /**
     * The shared connector that the lifecycle callbacks and handlers use. persistPushSettings and
     * restoreConnector replace it.
     */
    public static PushConnector instance;

    /**
     * Read by onActivityCreated without a null check, so it has to be assigned before the first
     * non-excluded activity is created. restoreConnector checks it for null.
     */
    public static PushSettings settings;
}
