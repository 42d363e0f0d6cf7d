package app.elrerel;

/**
 * Thrown when a MIBI report lacks a required field.
 */
public class MibiException extends Exception {
    public MibiException(String message) {
        super(message);
    }
}
