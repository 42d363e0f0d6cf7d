// Stand-in for the geolocation-compliance client SDK com.velvetec.client (no registry serves it):
// only the members the app calls.
package com.velvetec.client;

/** Why a geolocation request failed. */
public enum Error {
    LICENSE_EXPIRED(602, false),
    CLIENT_LICENSE_UNAUTHORIZED(603, false),
    INVALID_LICENSE_FORMAT(604, false),
    PERMISSIONS_NOT_GRANTED(605, false),
    PRECISE_LOCATION_PERMISSION_NOT_GRANTED(606, false),
    BLUETOOTH_PERMISSIONS_NOT_GRANTED(607, false),
    LOCATION_SERVICES_DISABLED(608, false),
    LOCATION_NOT_AVAILABLE(609, true);

    private final int code;
    private final boolean needRetry;

    Error(int code, boolean needRetry) {
        this.code = code;
        this.needRetry = needRetry;
    }

    public int getCode() {
        return code;
    }

    /** True when the same request may succeed if made again. */
    public boolean isNeedRetry() {
        return needRetry;
    }
}
