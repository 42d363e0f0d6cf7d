package app.net.callback;

import kotlin.jvm.internal.Intrinsics;

import qi.b_2;
import qi.d_2;
import qi.z_2;

import vg.q_2;
import vg.r_2;

public final class ResultCallback implements d_2<Object> {
    public final q_2 continuation;

    public ResultCallback(r_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void a(b_2<Object> call, z_2<Object> response) {
        Intrinsics.g(call, "call");
        Intrinsics.g(response, "response");
        // Only when response.a.f() holds does the body go to t; such a response with a null body
        // throws instead.
        if (response.a.f()) {
            q_2 continuation = this.continuation;
            Object body = response.b;
            if (body == null) {
                vd.c exception = new vd.c();
                Intrinsics.k(Intrinsics.class.getName(), exception);
                throw exception;
            }
            continuation.t(body);
            return;
        }
        // Every other response is wrapped in h_2 and handed to s, so it does not reach t.
        this.continuation.s(new qi.h_2(response));
    }

    @Override
    public final void b(b_2<Object> call, Throwable t) {
        Intrinsics.g(call, "call");
        Intrinsics.g(t, "t");
        continuation.s(t);
    }

}
