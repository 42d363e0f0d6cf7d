/*
 * Throwable with the fixed message APP_ERROR_UNKNOWN; catch (Exception) blocks do not catch it.
 */
package app.error;

public final class UnknownAppException extends Throwable
{

    public UnknownAppException()
    {
        super("APP_ERROR_UNKNOWN");
    }
}
