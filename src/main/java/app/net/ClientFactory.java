/*
 * Factory contract that supplies a new RequestBuilder.
 */
package app.net;

public interface ClientFactory {
    RequestBuilder createClient();
}
