/*
 * HTTP status codes 401 and 403, which ApiErrorHandler converts to AuthException.
 */
package app.error;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AuthErrorCodes
{

    public static final List<Integer> authStatusCodes;

    static
    {
        authStatusCodes = CollectionsKt.listOf(new Integer[] {
            401, 403
        });
    }
}
