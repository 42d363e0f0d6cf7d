/*
 * Turns the redeem request's outcome into a RedeemCallback run on the main thread, passing the
 * HTTP status and whether the request succeeded. Failures are also logged by the parent.
 */
package app.push;

import android.content.Context;
import android.os.Handler;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

/**
 * Response handler for the redeem request
 */
public final class RedeemResponseHandler extends BaseResponseHandler {

    public WeakReference<Context> contextRef;

    public RedeemResponseHandler(Context context) {
        super("RedeemResponseHandler", "Failed to redeem campaign: ");
        contextRef = new WeakReference<>(context);
    }

    /**
     * Posts to the context's main Looper because WebView methods must be called on the UI thread;
     * with the context collected, nothing is reported.
     */
    public final void postRedeemResult(int code, boolean success) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        new Handler(context.getMainLooper()).post(new RedeemCallback(success, code));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        postRedeemResult(statusCode, false);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
        // The status is passed on success too, though RedeemCallback's success branch does not use
        // it.
        postRedeemResult(statusCode, true);
    }
}
