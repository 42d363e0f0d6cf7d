package com.dalneria.domain.appdeviceprovider;

/**
 * Gives the id of this app installation, sent with logs, crash keys and to the portal.
 */
public interface AppDeviceProvider {
    String getDeviceUuid();
}
