/*
 * Processes the server's reply to a device registration request and retries the request with
 * exponential backoff. Failures and empty replies call scheduleRetry, which posts retryRunnable on
 * a main-looper Handler; the shared attempts counter sets the delay and maxRetries caps the
 * counted failures. A non-empty successful reply is parsed by StringUtils for a device id, a
 * device key and a domain, and beacon UUIDs are synced from the same text. The domain and key are
 * stored in the "gcmlib_pref" preferences. When an id is present, it is saved with OS, device,
 * carrier, timezone, app version and language details, and then ApiConnectionManager processing is
 * enabled.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.beacon.BeaconUuidSync;
import app.push2.CarrierPreferences;
import app.push2.PushLogger;
import app.push2.AppUtils;
import app.config.Defaults;
import app.util.StringUtils;


import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Custom implementation of {@link TextHttpResponseHandler} for server registration.
 */
public final class RegisterOnServerHandler extends TextHttpResponseHandler {

  /**
   * Held weakly so a pending request or retry does not keep the Context alive; both callbacks
   * return without acting once it has been collected.
   */
  public WeakReference<Context> contextRef;

  /**
   * Exponent of the backoff delay; it is raised only by onFailure for a non-null body that fails
   * StringUtils.check, so the other retry paths reuse the current delay.
   */
  public int attempts;
  public Handler handler;
  public Long baseDelay;
  public int maxRetries;
  public Object helper;
  public ContextTask retryRunnable;

  public RegisterOnServerHandler(Context context) {
    baseDelay = Defaults.registrationDelay;
    contextRef = new WeakReference<>(context);
    attempts = 0;
    // Bound to the main looper, so retries run on the main thread whichever thread delivered the
    // response.
    handler = new Handler(Looper.getMainLooper());
    maxRetries = 5;
    helper = new Object();
    retryRunnable = new ContextTask(this);
  }

  /**
   * The delay is baseDelay times 2 to the power attempts; with a baseDelay of 3000 ms and attempts
   * 2 it waits 12000 ms and logs 12 seconds, because the cast to long happens before the integer
   * division by 1000.
   */
  public void scheduleRetry() {
    PushLogger.logDebug("RegisterOnServerHandler",
        "Delayed registration on : " +
            (long) (((baseDelay * Math.pow(2.0, attempts)))) / 1000
            + " seconds.");
    handler.postDelayed(retryRunnable,
        (long) (((baseDelay * Math.pow(2.0, attempts)))));
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    Context context = contextRef.get();
    if (context == null) return;

    PushLogger.logDebug("RegisterOnServerHandler",
        "Could not register device on Server:"
            + responseString + ";\n"
            + throwable.getMessage()
    );
    // A null body retries without counting the attempt, while a body that passes StringUtils.check
    // ends handling with no retry.
    if (responseString == null) {
      scheduleRetry();
    } else {
      if (!StringUtils.check(responseString)) {
        if (attempts < maxRetries) {
          scheduleRetry();
          // Incremented after posting, so successive counted retries wait baseDelay times 1, 2, 4,
          // 8 and 16; once attempts reaches maxRetries the stored server device id is cleared
          // instead.
          ++attempts;
        } else {
          AppUtils.setServerDeviceId(context, "");
        }
      }
    }
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    Context context = contextRef.get();
    if (context == null) return;

    if (responseString == null) {
      scheduleRetry();
    } else {
      PushLogger.logDebug("RegisterOnServerHandler", "Caught response:" + responseString);
      String deviceId = StringUtils.getRegisteredId(responseString);
      String deviceKey = StringUtils.getDeviceKey(responseString);
      // Without a device id, the response domain is compared case-insensitively with the stored
      // server URL, and only a different domain is saved and retried; handling continues below, so
      // the final else branch also clears the stored device id.
      if (deviceId == null) {
        String server_url = StringUtils.getDomain(responseString);
        if (!AppUtils.getServerUrl(context).equalsIgnoreCase(server_url)) {
          if (AppUtils.isPrefsAvailable(context)) {
            context.getSharedPreferences("gcmlib_pref",
                    Context.MODE_PRIVATE).edit().putString(
                    "server_url", server_url).apply();
          }
          scheduleRetry();
        }
      }
      // The device key is stored whenever the reply carries one, independently of whether a device
      // id was returned.
      if (deviceKey != null && AppUtils.isPrefsAvailable(context)) {
        context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit().putString(
                "SHARED_PROPERTY_DEVICE_KEY", deviceKey).apply();
      }
      // Runs for every non-null body, whether or not a device id came back.
      BeaconUuidSync.syncBeaconUuids(context, responseString);
      if (deviceId != null) {
        PushLogger.logDebug("RegisterOnServerHandler", "Registered on server with id: " + deviceId);
        AppUtils.setServerDeviceId(context, deviceId);
        String osVersion = Build.VERSION.RELEASE;
        //save device OS
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_DEVICE_OS", osVersion);
        editor.apply();
        //save android id
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit().putString("SHARED_SAVED_ANDROID_ID", androidId).apply();
        //save device brand
        context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit().putString("SHARED_SAVED_ANDROID_NAME", Build.BRAND).apply();
        //save carrier name
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CarrierPreferences.saveCarrierName(context, manager.getSimOperatorName());
        //save timezone
        String timeZone = java.util.TimeZone.getDefault().getID();
        SharedPreferences.Editor timezoneEditor = context.getSharedPreferences("gcmlib_pref",
            Context.MODE_PRIVATE).edit();
        timezoneEditor.putString("SHARED_SAVED_TIME_ZONE", timeZone);
        timezoneEditor.apply();
        //save version name
        String version = null;
        // version stays null if PackageManager is null, becomes "none" if the package lookup
        // fails, and is otherwise the name and code joined by a space, for example "2.1 34".
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
          version = "none";
          try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName + " " + packageInfo.versionCode;
          } catch (PackageManager.NameNotFoundException ignored) {
          }
        }

        context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit().putString("SHARED_SAVED_VERSION_NAME", version).apply();

        SharedPreferences.Editor libNameEditor = context.getSharedPreferences("gcmlib_pref",
            Context.MODE_PRIVATE).edit();
        libNameEditor.putString("SHARED_SAVED_LIBRARY_NAME", "a-18012023");
        libNameEditor.apply();
        String language = Locale.getDefault().getLanguage();

        context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit().putString("SHARED_SAVED_LANGUAGE", language).apply();
        // These keys are reset to empty strings on each successful registration.
        context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit().putString("SHARED_SAVED_ADID", "").apply();
        context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit().putString("SHARED_SAVED_REFERRER", "").apply();
        context.getSharedPreferences("gcmlib_pref",
                Context.MODE_PRIVATE).edit().putString("SHARED_SAVED_USERAGENT", "").apply();
        SharedPreferences.Editor editor1 = context.getSharedPreferences("gcmlib_pref",
            Context.MODE_PRIVATE).edit();
        editor1.putString("SHARED_SAVED_EXTERNAL_ID", "");
        editor1.apply();

        // Processing on the shared ApiConnectionManager is switched on and pending work is
        // scheduled only after the id and device details above have been stored.
        ApiConnectionManager acm = ApiConnectionManager.getInstance();
        acm.processingEnabled = true;
        acm.schedulePending();
      } else {
        PushLogger.logDebug("RegisterOnServerHandler", "Could not register device on Server");
        AppUtils.setServerDeviceId(context, "");
      }
    }
  }
}
