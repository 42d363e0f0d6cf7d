// Stand-in for the push library's inbox event (ie.imobile.extremepush.api.model.InboxMessage):
// the inbox page's HTML, posted on the bus.
package ie.imobile.extremepush.api.model;

public class InboxMessage {
    public final String mInbox;

    public InboxMessage(String inbox) {
        this.mInbox = inbox;
    }
}
