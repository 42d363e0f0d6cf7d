package app.error;

import ah.h_2;

import java.util.List;

public final class AuthErrorCodes
{

    /**
     * Holds HTTP 401 Unauthorized and 403 Forbidden. ApiErrorHandler turns errors with these codes
     * into AuthException.
     */
    public static final List<Integer> authStatusCodes;

    static
    {
        authStatusCodes = h_2.n0(new Integer[] {
            401, 403
        });
    }
}
