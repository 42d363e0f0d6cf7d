/*
 * Checked exception that GeolocationRequester raises for a null or blank player id.
 */
package app.geolocation;

public final class MissingUserIdException extends Exception {
    public MissingUserIdException() {
        super("User id cannot be empty, it means we no longer have an active login session");
    }
}
