package app.net.callback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlinx.coroutines.CancellableContinuation;

public final class ForwardingCallback implements Callback<Object> {

    public final CancellableContinuation continuation;

    public ForwardingCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The whole response resumes the continuation whatever its status, so the receiver must
        // check it; only failures resume with an exception.
        this.continuation.resumeWith(response);
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(t));
    }
}
