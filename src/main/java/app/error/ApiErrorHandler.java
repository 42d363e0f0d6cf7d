/*
 * Translates errors from a Kotlin coroutine flow into app exceptions. invoke receives the
 * collector, the caught throwable and a continuation, stores the throwable on a fresh instance and
 * runs invokeSuspend at once. Every path through invokeSuspend throws, so the flow ends with
 * either the mapped exception or the original one.
 */
package app.error;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

@DebugMetadata(c = "com.cyroro.data.network.ErrorExtentionsKt$handleApiErrors$1", f = "ErrorExtentions.kt", l = {}, m = "invokeSuspend")
public final class ApiErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable exception;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // With Unit passed from invoke, this does not throw.
            ResultKt.throwOnFailure(result);
            Throwable error = exception;
            if (error instanceof HttpException) {
                HttpException httpError = (HttpException) error;
                // Status codes 401 and 403 become AuthException; any other HTTP error is rethrown
                // unchanged.
                if (AuthErrorCodes.authStatusCodes.contains(httpError.code())) {
                    throw new AuthException();
                }
                throw httpError;
            }
            if (error instanceof ConnectException) {
                throw new ConnectionFailedException();
            }
            // Any other error (UnknownHostException, NoRouteToHostException, SocketTimeoutException,
            // ...) is rethrown unchanged.
            throw error;
        } catch (Throwable thrown) {
            // The try body always throws, so this catch sees the mapped exception itself and
            // rethrows it unchanged rather than wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public ApiErrorHandler(Continuation<? super ApiErrorHandler> continuation) {
        // Arity 3 matches the three arguments of Function3.invoke.
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        // A new instance per call keeps one error's exception field from leaking into another
        // call.
        ApiErrorHandler handler = new ApiErrorHandler((Continuation) continuation);
        handler.exception = (Throwable) throwable;
        return handler.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Rethrows any Throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
