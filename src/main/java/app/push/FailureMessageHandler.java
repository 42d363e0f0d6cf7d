package app.push;

import android.content.Context;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

import app.push2.PushLogger;

/**
 * Handler of the calls whose reply carries nothing to keep: a failure is logged with its message,
 * a success with the server's reply.
 */
public class FailureMessageHandler extends BaseResponseHandler {
    public final WeakReference<Context> contextRef;

    public FailureMessageHandler(Context context, String failureMessage) {
        super("FailureMessageHandler", failureMessage);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        PushLogger.logDebug(logTag, "Success: " + responseBody);
    }
}
