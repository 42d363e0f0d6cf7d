/*
 * Guards a wrapped TextHttpResponseHandler against replies that arrive after the requesting
 * context is gone. Each callback checks the weak reference and then either forwards its arguments
 * unchanged or logs the reply and drops it.
 */
package app.push;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

import app.push2.PushLogger;

/**
 * Hands a push server reply to the wrapped handler, unless the context the request was made for
 * has been collected meanwhile.
 */
public class ResponseHandlerWrapper extends TextHttpResponseHandler {
    /**
     * Held weakly so that a pending request does not keep an activity or service from being
     * collected. Subclasses read it too.
     */
    public final WeakReference<Context> contextRef;
    public final TextHttpResponseHandler handler;

    public ResponseHandlerWrapper(Context context, TextHttpResponseHandler handler) {
        this.contextRef = new WeakReference<>(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        if (contextRef.get() == null) {
            PushLogger.logDebug("ResponseHandlerWrapper", "Context gone, reply dropped");
            return;
        }
        handler.onSuccess(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        if (contextRef.get() == null) {
            PushLogger.logDebug("ResponseHandlerWrapper", "Context gone, failure dropped");
            return;
        }
        handler.onFailure(statusCode, headers, responseBody, throwable);
    }
}
