package app.net.callback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import qi.b_2;

import vg.q_2;
import vg.r_2;

import kotlin.Unit;

public final class CancelOnError extends Lambda implements Function1 {
    public final q_2 continuation;
    public final b_2 call;

    public CancelOnError(r_2 continuation, qi.r_2 call) {
        super(1);
        this.continuation = continuation;
        this.call = call;
    }

    /**
     * The throwable is not used; the call is cancelled only when the continuation already reports
     * itself cancelled.
     */
    @Override
    public final Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        if (continuation.isCancelled()) {
            call.cancel();
        }
        return Unit.INSTANCE;
    }
}
