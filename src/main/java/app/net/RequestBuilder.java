/*
 * Fluent request contract: the setters return the builder for chaining, then execute yields a
 * Response.
 */
package app.net;

public interface RequestBuilder {
    RequestBuilder addParam(String key, String value);
    Response execute();
    void reset();
    RequestBuilder setTimeout(Integer timeoutMs);
}
