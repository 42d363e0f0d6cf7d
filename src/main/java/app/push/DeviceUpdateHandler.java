/*
 * Handles the reply to a device update request, retrying with exponential backoff and keeping the
 * values that were sent once the server answers. A null body on success, or a failure whose body
 * StringUtils.check rejects, posts retryTask after baseDelayMillis times 2^failures, up to
 * maxRetries attempts. On a usable reply, each recognised settings key is matched to its
 * SHARED_SAVED_ preference name in "gcmlib_pref", and the body goes to BeaconUuidSync. Only then
 * is ApiConnectionManager's updateInProgress cleared and processRequestQueue called.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.fragment.app.x0_2;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.beacon.BeaconUuidSync;
import app.config.Defaults;
import app.notify.PushConnector;
import app.push2.CarrierPreferences;
import app.push2.PushLogger;
import app.push2.AppUtils;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Response handler for the device update request
 */
public final class DeviceUpdateHandler extends TextHttpResponseHandler {

    private static final String LOG_TAG = "DeviceUpdateHandler";
    /**
     * Held weakly so a pending request or retry does not keep the Context alive; each callback
     * stops before its main work once the context has been collected.
     */
    public WeakReference<Context> contextRef;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the constructing
     * thread; that thread must have one, and retries run on it.
     */
    public Handler handler;
    public Object lock;
    /**
     * Retries already scheduled. It is shared by onFailure and the null-body path of onSuccess,
     * and incremented after each scheduleRetry, so it also sets the next backoff exponent.
     */
    public int failures;
    public Long baseDelayMillis;
    /**
     * With failures starting at 0, at most five retries are scheduled, with delays of 1, 2, 4, 8
     * and 16 times baseDelayMillis.
     */
    public int maxRetries;
    /**
     * Built once around this handler and posted again for every retry.
     */
    public PendingDispatchTask retryTask;
    /**
     * Request field names mapped to the values sent; onSuccess reads them by key to choose where
     * each value goes.
     */
    public Map<String, String> settings;

    public DeviceUpdateHandler(Context context, HashMap settings) {
        failures = 0;
        handler = new Handler();
        Long baseDelayMillis2 = Defaults.baseDelayMillis;
        this.contextRef = new WeakReference<>(context);
        baseDelayMillis = baseDelayMillis2;
        maxRetries = 5;
        lock = new Object();
        this.settings = settings;
        this.retryTask = new PendingDispatchTask(this);
    }

    // Retries with an exponential backoff: baseDelayMillis * 2^failures
    public final void scheduleRetry() {
        // The delay is computed as a double and cast to long, and the logged figure uses integer
        // division by 1000. For example, a 1500 ms base with failures at 0 waits 1500 ms but logs
        // 1 second.
        PushLogger.logDebug(LOG_TAG, "Delayed registration on : " + ((long) (Math.pow(2.0d, (double) failures) * ((double) ((long) baseDelayMillis)))) / 1000 + " seconds.");
        // Callers increment failures only after this call, so the first retry waits exactly
        // baseDelayMillis.
        handler.postDelayed(retryTask, (long) (Math.pow(2.0d, (double) failures) * ((double) ((long) baseDelayMillis))));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // The flag is cleared and the queue advanced before the context check, so other queued
        // requests continue even when this handler can no longer retry.
        ApiConnectionManager.getInstance().updateInProgress = false;
        ApiConnectionManager.getInstance().processRequestQueue();
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        PushLogger.logDebug(LOG_TAG, new StringBuilder("Error on device update: ").append(responseBody).append(";\n").append(error.getMessage()).toString());
        // A body that StringUtils.check accepts ends the attempt here. Otherwise a retry is
        // scheduled while failures is below maxRetries, and once the limit is reached the error is
        // only logged.
        if (!StringUtils.check(responseBody) && failures < maxRetries) {
            scheduleRetry();
            failures++;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
        Context context = contextRef.get();
        // With the context gone nothing can be kept, so the flag is released and the queue moved
        // on at once.
        if (context == null) {
            ApiConnectionManager.getInstance().updateInProgress = false;
            ApiConnectionManager.getInstance().processRequestQueue();
            return;
        }
        // A null body schedules a counted retry up to maxRetries, and the processing flag is
        // left as it is while retrying.
        if (responseBody == null) {
            if (failures < maxRetries) {
                scheduleRetry();
                failures++;
            } else {
                // After the last allowed retry the flag is released so this update no longer holds
                // up the queue.
                ApiConnectionManager.getInstance().updateInProgress = false;
                ApiConnectionManager.getInstance().processRequestQueue();
            }
            return;
        }
        com.google.android.gms.internal.measurement.a_2.l("Catch on device update response:", responseBody, LOG_TAG);
        // Keys without a case are skipped. Each value is looked up again by its key, so a key
        // mapped to null passes null on.
        for (String value : settings.keySet()) {
            switch (value) {
                case "timezone":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_TIME_ZONE", settings.get(value));
                    break;
                case "language":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_LANGUAGE", settings.get(value));
                    break;
                case "device_adid":
                    // The advertising id, and below it the referrer, are only passed on when
                    // AppUtils reports attributions as enabled.
                    if (AppUtils.getAttributionsEnabled(context)) {
                        x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_ADID", settings.get(value));
                    }
                    break;
                case "external_id":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_EXTERNAL_ID", settings.get(value));
                    break;
                case "push_keys":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_RSA_PUBLIC_KEY", settings.get(value));
                    break;
                case "referrer":
                    if (AppUtils.getAttributionsEnabled(context)) {
                        x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_REFERRER", settings.get(value));
                    }
                    break;
                case "user_id":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_USER_ID", settings.get(value));
                    break;
                case "name":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_ANDROID_NAME", settings.get(value));
                    break;
                case "device_id":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_ANDROID_ID", settings.get(value));
                    break;
                case "device_os":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_DEVICE_OS", settings.get(value));
                    break;
                case "token":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_TOKEN", settings.get(value));
                    break;
                case "subscription":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_SUBSCRIPTION_STATUS", settings.get(value));
                    break;
                case "bundle_version":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_VERSION_NAME", settings.get(value));
                    break;
                case "country":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_GEOCODE", settings.get(value));
                    break;
                case "lib_version":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_LIBRARY_NAME", settings.get(value));
                    break;
                case "xp_device_id": {
                    String deviceId = settings.get(value);
                    // The device id is written directly with an editor; apply() updates the
                    // in-memory preferences at once and writes to disk in the background.
                    SharedPreferences.Editor edit = context.getSharedPreferences("gcmlib_pref", 0).edit();
                    edit.putString("SHARED_SAVED_DEVICE_ID", deviceId);
                    PushConnector pushConnector = PushConnector.instance;
                    edit.apply();
                    break;
                }
                case "push_sender_id":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_SENDER_ID", settings.get(value));
                    break;
                case "user_agent":
                    x0_2.l(context, "gcmlib_pref", 0, "SHARED_SAVED_USERAGENT", settings.get(value));
                    break;
                case "carrier_name":
                    CarrierPreferences.saveCarrierName(context, settings.get(value));
                    break;
                default:
                    break;
            }
        }
        // Runs after the settings loop, and the flag is cleared only after both, so the next
        // queued request is processed only after these steps have run.
        BeaconUuidSync.syncBeaconUuids(context, responseBody);
        ApiConnectionManager.getInstance().updateInProgress = false;
        ApiConnectionManager.getInstance().processRequestQueue();
    }
}
