/*
 * Wraps the Otto event bus so that register and unregister failures are logged instead of thrown,
 * and every post is delivered on the main thread. On the main thread, post collects the handlers
 * for the event's class and each of its superclasses and queues one entry per handler. It drains
 * the queue unless a drain is already running further up the same call stack. From any other
 * thread, post reschedules itself on the main looper.
 */
package app.push2;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.EventHandler;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public final class SafeOttoBus extends Bus {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void register(Object object) {
        // A null object, or one Otto rejects with IllegalArgumentException, is logged and ignored,
        // so double registration does not crash the caller.
        try {
            super.register(object);
        } catch (IllegalArgumentException |
                 NullPointerException e) {
            PushLogger.logDebug("EventBus", "Otto register failed");
        }
    }

    @Override
    public void unregister(Object object) {
        // Unregistering an object that was never registered is logged and ignored in the same way.
        try {
            super.unregister(object);
        } catch (IllegalArgumentException |
                 NullPointerException e) {
            PushLogger.logDebug("EventBus", "Otto unregister failed");
        }
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {

            if (event == null) {
                throw new NullPointerException("Event to post must not be null.");
            }

            d.a(SafeOttoBus.this);

            Class<?> eventClass = event.getClass();
            // The class set for an event type is computed once per type; for an Integer event it
            // is Integer, Number and Object. Interfaces are not walked. If two computations race,
            // putIfAbsent keeps whichever set was stored first.
            Set<Class<?>> classes = h.get(eventClass);
            boolean dispatched = false;
            if (classes == null) {
                LinkedList<Class<?>> queue = new LinkedList<>();
                Set<Class<?>> values = new HashSet<>();
                queue.add(eventClass);
                while (!queue.isEmpty()) {
                    Class<?> e = queue.remove(0);
                    values.add(e);
                    Class<?> superclass = e.getSuperclass();
                    if (superclass != null) {
                        queue.add(superclass);
                    }
                }
                Set<Class<?>> previousClasses = h.putIfAbsent(eventClass, values);
                classes = (previousClasses != null) ? previousClasses : values;
            }

            for (Class<?> clazz : classes) {
                Set<EventHandler> handlers = SafeOttoBus.this.a.get(clazz);
                if (handlers != null && !handlers.isEmpty()) {
                    dispatched = true;

                    for (EventHandler handler : handlers) {
                        f.get().offer(new Bus.EventWithHandler(event, handler));
                    }
                }
            }

            // When no handler exists for any of those classes, the event is posted again wrapped
            // in a DeadEvent. The instanceof check stops a DeadEvent from being wrapped again.
            if (!dispatched && !(event instanceof DeadEvent)) {
                post(new DeadEvent(SafeOttoBus.this, event));
            }
            // A post made by a handler during the loop below finds g already true, so it only
            // enqueues and returns. The outer loop then delivers that event after the ones already
            // queued.
            if (!g.get()) {
                g.set(Boolean.TRUE);
                try {
                    Bus.EventWithHandler eventWithHandler;
                    while ((eventWithHandler = f.get().poll()) != null) {
                        EventHandler handler = eventWithHandler.b;
                        if (handler.d)
                            Bus.a(eventWithHandler.a, handler);
                    }
                } finally {
                    g.set(Boolean.FALSE);
                }
            }
        } else {
            // Events are dispatched on the main thread only
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs later on the main thread, so the background caller returns
                    // before delivery. A null event from a background thread fails only then,
                    // inside the runnable.
                    post(event);
                }
            });
        }
    }
}
