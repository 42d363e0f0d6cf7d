/*
 * Abstract unchecked base exception constructed with a null message.
 */
package app.error;

public abstract class AppRuntimeException extends RuntimeException
{

    public AppRuntimeException()
    {
        super((String)null);
    }
}
