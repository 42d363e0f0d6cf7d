// Stand-in for the geolocation-compliance client SDK com.velvetec.client (no registry serves it):
// only the members the app calls.
package com.velvetec.client;

/** Asked what to do when the device's location services are switched off. */
public interface VelveTecClientDeviceConfigListener {
    /**
     * @return true when the app deals with it itself; false lets the request fail with
     * {@link Error#LOCATION_SERVICES_DISABLED}.
     */
    boolean onLocationServicesDisabled();
}
