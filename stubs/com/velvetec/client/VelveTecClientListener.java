// Stand-in for the geolocation-compliance client SDK com.velvetec.client (no registry serves it):
// only the members the app calls.
package com.velvetec.client;

/** Receives the outcome of {@link VelveTecClient#requestGeolocation()} on the main thread. */
public interface VelveTecClientListener {
    /** The encoded geo package, for the operator's server to decide on. */
    void onGeolocationAvailable(String geoPackage);

    void onGeolocationFailed(Error error, String message);
}
