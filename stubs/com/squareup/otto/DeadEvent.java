// Stand-in for Otto's com.squareup.otto.DeadEvent (Otto is not served): wraps an event that no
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
