/*
 * Handler run when a continuation completes abnormally: it cancels the underlying Retrofit call
 * only when that continuation was cancelled, so the network request is not left running.
 */
package app.net.callback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import retrofit2.Call;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class CancelOnFailure extends Lambda implements Function1 {
    public final CancellableContinuation continuation;
    public final Call call;

    public CancelOnFailure(CancellableContinuation continuation, Call call) {
        super(1);
        this.continuation = continuation;
        this.call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        // A non-null throwable alone does not cancel the call; the isCancelled check is the only
        // condition.
        if (continuation.isCancelled()) {
            call.cancel();
        }
        return Unit.INSTANCE;
    }
}
