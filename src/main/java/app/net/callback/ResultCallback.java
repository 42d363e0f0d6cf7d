/*
 * Bridges a Retrofit callback to a coroutine continuation, resuming it with the body of a
 * successful response and with an exception in every other case; each path resumes the
 * continuation exactly once.
 */
package app.net.callback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlinx.coroutines.CancellableContinuation;

public final class ResultCallback implements Callback<Object> {
    public final CancellableContinuation continuation;

    public ResultCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only a successful response resumes with its body; such a response with a null body
        // resumes with a KotlinNullPointerException instead.
        if (response.isSuccessful()) {
            CancellableContinuation continuation = this.continuation;
            // A successful status does not guarantee a body, so the value is checked before
            // resuming.
            Object body = response.body();
            if (body == null) {
                // The message embeds call.request(), so the failure names the request that
                // returned nothing.
                continuation.resumeWith(kotlin.ResultKt.createFailure(new kotlin.KotlinNullPointerException("Response from " + call.request() + " was null but response body type was declared as non-null")));
                return;
            }
            continuation.resumeWith(body);
            return;
        }
        // Every other response resumes with an HttpException.
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(new retrofit2.HttpException(response)));
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Transport failures, including a cancelled call, resume with the original throwable
        // unchanged rather than being wrapped.
        continuation.resumeWith(kotlin.ResultKt.createFailure(t));
    }

}
