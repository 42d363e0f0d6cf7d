package app.error;

/**
 * Thrown in place of an HTTP 401 or 403 error (see AuthErrorCodes), with no message and no cause.
 */
public final class AuthException extends AppRuntimeException
{
}
