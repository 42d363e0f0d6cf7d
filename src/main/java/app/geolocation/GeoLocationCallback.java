/*
 * Host hooks for starting a permission-checked geolocation check and for showing a location
 * permission message.
 */
package app.geolocation;

import androidx.annotation.NonNull;

public interface GeoLocationCallback {
    void triggerGeoLocationWithPermissionCheck(@NonNull String reason, boolean isSupplementary);
    void showLocationPermissionPopup(@NonNull String message);
}
