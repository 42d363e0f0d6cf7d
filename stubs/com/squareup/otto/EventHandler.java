// Stand-in for Otto's com.squareup.otto.EventHandler. Otto 1.3.8 is served, but the app's SafeOttoBus uses the short
// member names of the Bus it was built with, so the whole library stands here: one @Subscribe method
// of one registered object. d is the handler's valid flag, cleared on unregister.
package com.squareup.otto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventHandler {
    public final Object target;
    public final Method method;
    public boolean d = true;

    public EventHandler(Object target, Method method) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
    }

    public void handleEvent(Object event) throws InvocationTargetException {
        if (!d) {
            throw new IllegalStateException(this + " has been invalidated and can no longer handle events.");
        }
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EventHandler)) {
            return false;
        }
        EventHandler other = (EventHandler) obj;
        return method.equals(other.method) && target == other.target;
    }

    @Override
    public int hashCode() {
        return (31 + method.hashCode()) * 31 + System.identityHashCode(target);
    }

    @Override
    public String toString() {
        return "[EventHandler " + method + "]";
    }
}
