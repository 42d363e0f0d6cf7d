package app.error;

import ah.l_2;

import be.i_2;

import ge.q_2;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import qi.h_2;

@be.e_2(c = "com.cyroro.data.network.ErrorExtentionsKt$handleApiErrors$1", f = "ErrorExtentions.kt", l = {}, m = "invokeSuspend")
public final class ApiErrorHandler extends i_2 implements q_2 {
    public Throwable exception;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            l_2.B1(result);
            Throwable error = exception;
            if (error instanceof h_2) {
                h_2 httpError = (h_2) error;
                // Status codes 401 and 403 become AuthException; any other h_2 error is rethrown
                // unchanged.
                if (AuthErrorCodes.authStatusCodes.contains(httpError.a)) {
                    throw new AuthException();
                }
                throw httpError;
            }
            if (error instanceof ConnectException) {
                throw new ConnectionFailedException();
            }
            // Rethrows UnknownHostException, NoRouteToHostException and SocketTimeoutException
            // unchanged. Any other error is swallowed and the handler completes normally.
            if (!(error instanceof UnknownHostException ? true : error instanceof NoRouteToHostException)
                    ? error instanceof SocketTimeoutException : true) {
                throw error;
            }
            return vd.l_2.a;
        } catch (Throwable thrown) {
            // Also catches the exceptions thrown on purpose above and passes them on unchanged,
            // including checked ones.
            throw sneakyThrow(thrown);
        }
    }

    public ApiErrorHandler(zd.d_2<? super ApiErrorHandler> continuation) {
        super(3, (zd.d_2) continuation);
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        ApiErrorHandler handler = new ApiErrorHandler((zd.d_2) continuation);
        // The exception is set on the new instance, so concurrent calls never share it.
        handler.exception = (Throwable) throwable;
        return handler.invokeSuspend(vd.l_2.a);
    }

    // Rethrows any Throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
