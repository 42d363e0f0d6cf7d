/*
 * Read-only view of a reply: its body and its message.
 */
package app.net;

public interface Response {
    String getBody();
    String getMessage();
}
