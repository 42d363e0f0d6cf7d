package app.net.callback;

import kotlin.jvm.internal.Intrinsics;

import qi.b_2;
import qi.d_2;
import qi.z_2;

import vg.q_2;
import vg.r_2;

public final class ForwardingCallback implements d_2<Object> {

    public final q_2 continuation;

    public ForwardingCallback(r_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void a(b_2<Object> call, z_2<Object> response) {
        Intrinsics.g(call, "call");
        Intrinsics.g(response, "response");
        // The whole response goes to t whatever its status, so the receiver must check it; only
        // failures go to s.
        this.continuation.t(response);
    }

    @Override
    public final void b(b_2<Object> call, Throwable t) {
        Intrinsics.g(call, "call");
        Intrinsics.g(t, "t");
        this.continuation.s(t);
    }
}
