package app.net.callback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import qi.b_2;

import vg.q_2;
import vg.r_2;

import kotlin.Unit;

public final class CancelOnFailure extends Lambda implements Function1 {
    public final q_2 continuation;
    public final b_2 call;

    public CancelOnFailure(r_2 continuation, qi.r_2 call) {
        super(1);
        this.continuation = continuation;
        this.call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        // The throwable is not used; the call is cancelled only if the continuation is already
        // cancelled.
        Throwable e = (Throwable) obj;
        if (continuation.isCancelled()) {
            call.cancel();
        }
        return Unit.INSTANCE;
    }
}
