/*
 * Contract for a closeable connection that runs requests, sends responses and builds request
 * builders.
 */
package app.net;

import request.Request;

import app.settings.SettingsWriter;

import java.io.Closeable;

public interface Connection extends Closeable {
    interface Builder {
        /**
         * Returns the builder so calls can be chained before start.
         */
        Builder setResponse(Response response);
        RequestBuilder start();
    }

    Response call(Request request);
    Builder openBuilder();
    void send(Response response, SettingsWriter writer);
}
