// Stand-in for the geolocation-compliance client SDK com.velvetec.client (no registry serves it):
// only the members the app calls.
package com.velvetec.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Builds a geo package from the device's location as Android reports it (the last known fix of
 * the enabled providers) together with the licence and the session fields the app set, and hands
 * it to the {@link VelveTecClientListener} on the main thread. The package is Base64 of a JSON
 * object; the operator's server decides whether the player may play.
 */
public final class VelveTecClient {
    private static VelveTecClient instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CustomFields customFields = new CustomFields();
    private VelveTecClientDeviceConfigListener deviceConfigListener;
    private VelveTecClientListener eventListener;
    private String userSessionId;
    private String userId;
    private String geolocationReason;
    private String userPhoneNumber;
    private String license;
    private volatile boolean inProgress;

    private VelveTecClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VelveTecClient getInstance(Context context) {
        if (instance == null) {
            instance = new VelveTecClient(context);
        }
        return instance;
    }

    public void setDeviceConfigEventListener(VelveTecClientDeviceConfigListener listener) {
        this.deviceConfigListener = listener;
    }

    public void setEventListener(VelveTecClientListener listener) {
        this.eventListener = listener;
    }

    public void setUserSessionID(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGeolocationReason(String geolocationReason) {
        this.geolocationReason = geolocationReason;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    /** The licence text from the operator's server; a blank one is refused. */
    public void setLicense(String license) throws InvalidLicenseFormatException {
        if (license == null || license.trim().isEmpty()) {
            throw new InvalidLicenseFormatException("license is blank");
        }
        this.license = license;
    }

    public CustomFields getCustomFields() {
        return customFields;
    }

    /** Starts one request; its outcome reaches the event listener on the main thread. */
    public void requestGeolocation() throws PermissionNotGrantedException, DependenciesNotFoundException,
            ClientDeviceConfigListenerNotFoundException, NetworkConnectionException,
            IsUpdatingLocationException, GeolocationInProgressException {
        if (eventListener == null || license == null) {
            throw new DependenciesNotFoundException("event listener and license must be set");
        }
        if (deviceConfigListener == null) {
            throw new ClientDeviceConfigListenerNotFoundException("no device config listener");
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new PermissionNotGrantedException("location permission not granted");
        }
        if (inProgress) {
            throw new GeolocationInProgressException("a geolocation is in progress");
        }
        inProgress = true;
        final VelveTecClientListener listener = eventListener;
        mainHandler.post(() -> {
            try {
                locate(listener);
            } finally {
                inProgress = false;
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void locate(VelveTecClientListener listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isLocationEnabled()) {
            if (!deviceConfigListener.onLocationServicesDisabled()) {
                listener.onGeolocationFailed(Error.LOCATION_SERVICES_DISABLED, "Location services are disabled");
            }
            return;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            listener.onGeolocationFailed(Error.LOCATION_NOT_AVAILABLE, "No location fix available");
            return;
        }
        try {
            JSONObject geoPackage = new JSONObject()
                    .put("license", license)
                    .put("userId", userId)
                    .put("userSessionId", userSessionId)
                    .put("reason", geolocationReason)
                    .put("phone", userPhoneNumber)
                    .put("lat", best.getLatitude())
                    .put("lon", best.getLongitude())
                    .put("acc", best.getAccuracy())
                    .put("provider", best.getProvider())
                    .put("time", best.getTime());
            JSONObject custom = new JSONObject();
            for (Map.Entry<String, String> field : customFields.asMap().entrySet()) {
                custom.put(field.getKey(), field.getValue());
            }
            geoPackage.put("customFields", custom);
            byte[] bytes = geoPackage.toString().getBytes(StandardCharsets.UTF_8);
            listener.onGeolocationAvailable(Base64.encodeToString(bytes, Base64.NO_WRAP));
        } catch (JSONException e) {
            listener.onGeolocationFailed(Error.LOCATION_NOT_AVAILABLE, String.valueOf(e.getMessage()));
        }
    }
}
