/*
 * Builds the parameter map for a device update, holding only values that differ from the copy
 * saved under a matching SHARED_SAVED_ key in the gcmlib_pref preferences. Each attribute is read
 * from the platform, from another preference or from AppUtils, then compared with its saved copy
 * and put under a request key when the two differ. Saved copies default to the empty string, so on
 * first use every non-empty current value is included. The method only reads preferences and
 * writes none of the saved copies.
 */
package app.push2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;

public final class DeviceInfoCollector {
    public static HashMap<String, String> collectDeviceParams(Context context) {
        HashMap<String, String> deviceParams = new HashMap<>();

        String savedToken = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_TOKEN", "");
        String currentToken = AppUtils.getRegistrationIid(context);
        if (!savedToken.equals(currentToken)) {
            deviceParams.put("token", currentToken);
        }

        String savedDeviceName = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_ANDROID_NAME", "");
        // Build.BRAND, not the model, is what goes out under the key name.
        String currentDeviceName = Build.BRAND;
        if (!savedDeviceName.equals(currentDeviceName)) {
            deviceParams.put("name", currentDeviceName);
        }

        String savedAndroidId = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_ANDROID_ID", "");
        String currentAndroidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
        if (!savedAndroidId.equals(currentAndroidId)) {
            deviceParams.put("device_id", currentAndroidId);
        }

        String savedDeviceOS = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_DEVICE_OS", "");
        String currentDeviceOS = Build.VERSION.RELEASE;
        if (!savedDeviceOS.equals(currentDeviceOS)) {
            deviceParams.put("device_os", currentDeviceOS);
        }

        // The country comes first from the country code GeocodeTask stores under current device
        // latitude. The telephony country is used only when that value is empty.
        String savedGeocode = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_GEOCODE", "");
        String currentGeocode = "";
        if (AppUtils.isPrefsAvailable(context)) {
            currentGeocode = context.getSharedPreferences("gcmlib_pref", 0).getString("current device latitude", "");
        }
        if (currentGeocode.isEmpty()) {
            try {
                TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String sim = telMgr.getSimCountryIso();
                // The SIM country is tried first, then the network country except on CDMA phones.
                // Only two-letter codes are used, lower-cased, so a SIM ISO of GB becomes gb;
                // anything else leaves the empty string.
                if (sim != null && sim.length() == 2) {
                    currentGeocode = sim.toLowerCase(Locale.US);
                } else if (telMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    String currentCC = telMgr.getNetworkCountryIso();
                    if (currentCC != null && currentCC.length() == 2) {
                        currentGeocode = currentCC.toLowerCase(Locale.US);
                    } else {
                        currentGeocode = "";
                    }
                } else {
                    currentGeocode = "";
                }
            } catch (Exception e) {
                // An exception, such as a missing telephony service, is logged and leaves the
                // country empty.
                PushLogger.logException("GeocodeUtils", e);
            }
        }
        if (!savedGeocode.equals(currentGeocode)) {
            deviceParams.put("country", currentGeocode);
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String savedCarrierName = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_CARRIER_NAME", "");
        String carrierName = telephonyManager.getSimOperatorName();
        String carrierNetworkName = telephonyManager.getNetworkOperatorName();
        // A non-empty SIM operator name always takes priority, even when it matches the saved copy
        // and so nothing is sent. The network operator name is tried only when the SIM name is
        // null or empty.
        if (carrierName != null && !carrierName.equals("")) {
            if (!savedCarrierName.equals(carrierName)) {
                deviceParams.put("carrier_name", carrierName);
            }
        } else if (carrierNetworkName != null && !carrierNetworkName.equals("") && !savedCarrierName.equals(carrierNetworkName)) {
            deviceParams.put("carrier_name", carrierNetworkName);
        }

        String savedTimeZone = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_TIME_ZONE", "");
        // This is a zone ID such as Europe/Paris, not an offset.
        String currentTimeZone = java.util.TimeZone.getDefault().getID();
        if (!savedTimeZone.equals(currentTimeZone)) {
            deviceParams.put("timezone", currentTimeZone);
        }

        String savedBundleVersion = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_VERSION_NAME", "");
        String currentBundleVersion = null;
        PackageManager manager = context.getPackageManager();

        // The value is versionName and versionCode joined by a space, so 3.2 and 32 give "3.2 32".
        // It is "none" when the package lookup fails and stays null when there is no
        // PackageManager; null never equals the saved string, so the key is then put with a null
        // value.
        if (manager != null) {
            currentBundleVersion = "none";
            try {
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);

                currentBundleVersion = packageInfo.versionName + " " + packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        if (!savedBundleVersion.equals(currentBundleVersion)) {
            deviceParams.put("bundle_version", currentBundleVersion);
        }

        String savedLibVersion = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_LIBRARY_NAME", "");
        // The library version is a fixed string, so it is sent until the saved copy matches it.
        if (!savedLibVersion.equals("a-18012023")) {
            deviceParams.put("lib_version", "a-18012023");
        }

        String savedLanguage = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_LANGUAGE", "");
        String currentLanguage = Locale.getDefault().getLanguage();
        if (!savedLanguage.equals(currentLanguage)) {
            deviceParams.put("language", currentLanguage);
        }

        String savedUserAgent = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_USERAGENT", "");
        String currentUserAgent = "";
        // Values held in preferences are read only when AppUtils.isPrefsAvailable is true;
        // otherwise the empty default is compared with the saved copy.
        if (AppUtils.isPrefsAvailable(context)) {
            currentUserAgent = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_USERAGENT", "");
        }
        if (!savedUserAgent.equals(currentUserAgent)) {
            deviceParams.put("user_agent", currentUserAgent);
        }
        // The advertising ID and referrer are compared and sent only when attributions are
        // enabled; otherwise these keys never appear, whatever changed.
        boolean attributionsEnabled = AppUtils.getAttributionsEnabled(context);
        if (attributionsEnabled) {
            String savedAdId = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_ADID", "");
            String advertisingId = "";
            if (AppUtils.isPrefsAvailable(context)) {
                advertisingId = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_ADID", "");
            }
            if (!savedAdId.equals(advertisingId)) {
                deviceParams.put("device_adid", advertisingId);
            }
            String savedReferrer = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_REFERRER", "");
            String currentReferrer = "";
            if (AppUtils.isPrefsAvailable(context)) {
                currentReferrer = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_REFERRER", "");
            }
            if (!savedReferrer.equals(currentReferrer)) {
                deviceParams.put("referrer", currentReferrer);
            }
        }
        String savedSubscriptionStatus = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_SUBSCRIPTION_STATUS", "");
        // Subscription defaults to 1, so with nothing saved it is sent as 1 even when prefs are
        // unavailable.
        String subscriptionStatus = "1";
        if (AppUtils.isPrefsAvailable(context)) {
            subscriptionStatus = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SUBSCRIPTION_STATUS", "1");
        }
        if (!savedSubscriptionStatus.equals(subscriptionStatus)) {
            deviceParams.put("subscription", subscriptionStatus);
        }


        String savedExternalId = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_EXTERNAL_ID", "");
        String currentExternalId = "";
        if (AppUtils.isPrefsAvailable(context)) {
            currentExternalId = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_EXTERNAL_ID", "");
        }
        if (!savedExternalId.equals(currentExternalId)) {
            deviceParams.put("external_id", currentExternalId);
        }

        String savedUserId = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_USER_ID", "");
        String currentUserId = AppUtils.getUserId(context);
        if (!savedUserId.equals(currentUserId)) {
            deviceParams.put("user_id", currentUserId);
        }


        String savedDeviceId = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_DEVICE_ID", "");
        String currentDeviceId = AppUtils.getServerDeviceId(context);
        // Device ID, sender ID and public key also need a non-null, non-empty current value, so an
        // absent one is never put in the map. This differs from the fields above, where an empty
        // current value is sent whenever the saved copy is non-empty.
        if (!savedDeviceId.equals(currentDeviceId) && currentDeviceId != null && !currentDeviceId.equals("")) {
            deviceParams.put("xp_device_id", currentDeviceId);
        }

        String savedSenderId = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_SENDER_ID", "");
        String currentSenderId = AppUtils.getSenderId(context);
        if (!savedSenderId.equals(currentSenderId) && currentSenderId != null && !currentSenderId.equals("")) {
            deviceParams.put("push_sender_id", currentSenderId);
        }


        String savedPublicKey = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_SAVED_RSA_PUBLIC_KEY", "");
        String currentPublicKey = null;
        if (AppUtils.isPrefsAvailable(context)) {
            currentPublicKey = context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_PUSH_PUBLIC", null);
        }
        if (!savedPublicKey.equals(currentPublicKey) && currentPublicKey != null && !currentPublicKey.equals("")) {
            deviceParams.put("push_keys", currentPublicKey);
        }

        // An empty map means nothing has changed since the saved copies were last written.
        return deviceParams;
    }
}
