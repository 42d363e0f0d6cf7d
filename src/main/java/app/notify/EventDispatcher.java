package app.notify;

import app.push2.BusProvider;

/**
 * Posts push client events on the shared bus, where PushConnector and the in-app queue receive
 * them in their @Subscribe methods.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void post(Object event) {
        BusProvider.getBus().post(event);
    }
}
