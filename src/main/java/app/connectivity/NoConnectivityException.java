package app.connectivity;

import java.io.IOException;

/**
 * Thrown by ConnectivityInterceptor when the device has no connection: the request is not sent.
 * An IOException, so OkHttp hands it to the caller of the call like any other network failure.
 */
public final class NoConnectivityException extends IOException {

    public NoConnectivityException() {
        super("No network connection");
    }
}
