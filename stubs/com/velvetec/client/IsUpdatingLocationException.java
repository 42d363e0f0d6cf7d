// Stand-in for the geolocation-compliance client SDK com.velvetec.client (no registry serves it):
// only the members the app calls.
package com.velvetec.client;

/** Thrown by {@link VelveTecClient} when a geolocation request cannot start. */
public class IsUpdatingLocationException extends Exception {
    public IsUpdatingLocationException(String message) {
        super(message);
    }
}
