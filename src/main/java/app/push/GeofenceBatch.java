package app.push;

import com.google.android.gms.location.Geofence;

import java.util.List;

/**
 * The geofences of one locationsCheck reply, added together.
 */
public final class GeofenceBatch {
    public final List<Geofence> geofences;

    public GeofenceBatch(List<Geofence> geofences) {
        this.geofences = geofences;
    }
}
