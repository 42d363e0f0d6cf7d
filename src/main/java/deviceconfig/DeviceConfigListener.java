package deviceconfig;

import app.geolocation.GeoLocationManager;
import app.logging.LogLevel2;
import app.logging.LogTag;
import app.logging.Logger;

import com.velvetec.client.VelveTecClientDeviceConfigListener;

/**
 * Told by the geolocation client that the device's location services are off (kind 10, the only
 * kind). The manager logs it and leaves the request to fail, so the failure reaches the page and
 * the technical-error report like any other.
 */
public final class DeviceConfigListener implements VelveTecClientDeviceConfigListener {
    public final GeoLocationManager manager;
    public final int kind;

    public DeviceConfigListener(GeoLocationManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public boolean onLocationServicesDisabled() {
        Logger.LoggerDefaults.log(manager.logger, LogLevel2.Warning, LogTag.LOCATION, "Location services disabled", null, 24);
        return false;
    }
}
