// Stand-in for the push library's bus event
// ie.imobile.extremepush.api.model.events.WebViewActionButtonClickEvent: a button of an in-app or
// inbox page was pressed. The message is rebuilt from the fields the page passed.
package ie.imobile.extremepush.api.model.events;

import ie.imobile.extremepush.api.model.Message;

public class WebViewActionButtonClickEvent {
    private final WebViewEventData data;

    public WebViewActionButtonClickEvent(String id, String url, String deeplink, String inapp,
            String button, int open, boolean inboxMessage, String payload) {
        Message message = new Message();
        message.id = id;
        message.url = url;
        message.deeplink = deeplink;
        message.inapp = inapp;
        message.type = inboxMessage ? "inbox" : "inapp";
        if (payload != null) {
            message.data.put("payload", payload);
        }
        this.data = new WebViewEventData(message, button, open < 0 ? null : open, inboxMessage);
    }

    public Object getData() {
        return data;
    }
}
