/*
 * Holds the coarse and fine location permission names as one array for a single request.
 */
package app.push2;

public final class LocationPermissions {
    public static String[] locationPermissions = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
}
