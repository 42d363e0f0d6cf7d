// Stand-in for the push library's bus event
// ie.imobile.extremepush.api.model.events.InAppActionDeliveredEvent: an in-app message was shown.
package ie.imobile.extremepush.api.model.events;

import ie.imobile.extremepush.api.model.Message;

public class InAppActionDeliveredEvent {
    private final Message data;

    public InAppActionDeliveredEvent(Message data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
