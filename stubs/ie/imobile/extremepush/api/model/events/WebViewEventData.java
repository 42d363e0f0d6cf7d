// Stand-in for the push library's ie.imobile.extremepush.api.model.events.WebViewEventData: what a
// button press in an in-app page carries (the message, the button id, whether it opens the app).
package ie.imobile.extremepush.api.model.events;

import ie.imobile.extremepush.api.model.Message;

public class WebViewEventData {
    public final Message pm;
    public final String button;
    public final Integer open;
    public final boolean inboxMessage;

    public WebViewEventData(Message pm, String button, Integer open, boolean inboxMessage) {
        this.pm = pm;
        this.button = button;
        this.open = open;
        this.inboxMessage = inboxMessage;
    }
}
