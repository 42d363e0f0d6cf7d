/*
 * Message-less unchecked exception that ApiErrorHandler throws for a ConnectException.
 */
package app.error;

public final class ConnectionFailedException extends AppRuntimeException
{
}
