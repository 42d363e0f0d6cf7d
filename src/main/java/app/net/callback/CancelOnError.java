/*
 * Cancellation handler for a coroutine waiting on a Retrofit call: once the continuation is
 * cancelled, the call is cancelled too, so the request stops along with the waiting coroutine.
 */
package app.net.callback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import retrofit2.Call;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class CancelOnError extends Lambda implements Function1 {
    public final CancellableContinuation continuation;
    public final Call call;

    public CancelOnError(CancellableContinuation continuation, Call call) {
        super(1);
        this.continuation = continuation;
        this.call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        // The throwable argument is ignored, and only the continuation's cancelled state decides
        // whether to cancel.
        if (continuation.isCancelled()) {
            call.cancel();
        }
        return Unit.INSTANCE;
    }
}
