// Stand-in for Otto's com.squareup.otto.DeadEvent. Otto 1.3.8 is served, but the app's SafeOttoBus uses the short
// member names of the Bus it was built with, so the whole library stands here: wraps an event that no
// handler received.
package com.squareup.otto;

public class DeadEvent {
    public final Object source;
    public final Object event;

    public DeadEvent(Object source, Object event) {
        this.source = source;
        this.event = event;
    }
}
