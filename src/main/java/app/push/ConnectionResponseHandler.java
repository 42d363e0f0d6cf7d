/*
 * Response handler whose log tag is fixed to "ConnectionManager". Failures use the inherited
 * logging with the caller's message, and success passes the body to a_2.l.
 */
package app.push;

import cz.msebera.android.httpclient.Header;

/**
 * Generic HTTP response handler that just logs the result.
 */
public class ConnectionResponseHandler extends BaseResponseHandler {

    public ConnectionResponseHandler(String failureMessage) {
        super("ConnectionManager", failureMessage);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        com.google.android.gms.internal.measurement.a_2.l("Success: ", responseBody, this.logTag);
    }
}
