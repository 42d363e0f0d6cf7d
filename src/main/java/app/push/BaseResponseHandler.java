/*
 * Shared parent for the text HTTP response handlers here. It keeps a log tag and a failure prefix,
 * and its onFailure logs that prefix, the response body and the error's message through
 * PushLogger. Subclasses supply onSuccess.
 */
package app.push;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.push2.PushLogger;

/**
 * Abstract base class for HTTP response handlers
 */
public abstract class BaseResponseHandler extends TextHttpResponseHandler {

    public final String logTag;
    public final String failureMessage;

    public BaseResponseHandler(String logTag, String failureMessage) {
        this.failureMessage = failureMessage;
        this.logTag = logTag;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // The message is the prefix followed directly by the body, then ";" and a line break, then
        // the error's message.
        PushLogger.logDebug(this.logTag, this.failureMessage + responseBody + ";\n" + error.getMessage());
    }
}
