// Stand-in for Otto's com.squareup.otto.Bus. Otto 1.3.8 is served, but the app's SafeOttoBus uses the short
// member names of the Bus it was built with, so the whole library stands here. register finds the object's
// @Subscribe methods, post hands each event to the handlers of its class and superclasses (a
// DeadEvent when there are none), unregister removes them. The short member names are the ones
// the app's SafeOttoBus uses: a handlers by type, d the thread enforcer, f the queue of events to
// dispatch, g the dispatching flag, h the class-hierarchy cache, a(event, handler) the dispatch.
package com.squareup.otto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class Bus {
    public final ConcurrentMap<Class<?>, Set<EventHandler>> a = new ConcurrentHashMap<>();
    public final ThreadEnforcer d;
    public final ThreadLocal<ConcurrentLinkedQueue<EventWithHandler>> f = new ThreadLocal<ConcurrentLinkedQueue<EventWithHandler>>() {
        @Override
        protected ConcurrentLinkedQueue<EventWithHandler> initialValue() {
            return new ConcurrentLinkedQueue<>();
        }
    };
    public final ThreadLocal<Boolean> g = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };
    public final ConcurrentMap<Class<?>, Set<Class<?>>> h = new ConcurrentHashMap<>();

    public Bus() {
        this(ThreadEnforcer.MAIN);
    }

    public Bus(ThreadEnforcer enforcer) {
        this.d = enforcer;
    }

    public static final class EventWithHandler {
        public final Object a;
        public final EventHandler b;

        public EventWithHandler(Object event, EventHandler handler) {
            this.a = event;
            this.b = handler;
        }
    }

    public void register(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        d.a(this);
        for (Map.Entry<Class<?>, Set<EventHandler>> entry : findHandlers(object).entrySet()) {
            Set<EventHandler> handlers = a.get(entry.getKey());
            if (handlers == null) {
                Set<EventHandler> created = new CopyOnWriteArraySet<>();
                handlers = a.putIfAbsent(entry.getKey(), created);
                if (handlers == null) {
                    handlers = created;
                }
            }
            handlers.addAll(entry.getValue());
        }
    }

    public void unregister(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        d.a(this);
        for (Map.Entry<Class<?>, Set<EventHandler>> entry : findHandlers(object).entrySet()) {
            Set<EventHandler> registered = a.get(entry.getKey());
            if (registered == null || !registered.containsAll(entry.getValue())) {
                throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + object.getClass() + " registered?");
            }
            for (EventHandler handler : registered) {
                if (entry.getValue().contains(handler)) {
                    handler.d = false;
                }
            }
            registered.removeAll(entry.getValue());
        }
    }

    public void post(Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        d.a(this);
        boolean dispatched = false;
        for (Class<?> type : flattenHierarchy(event.getClass())) {
            Set<EventHandler> handlers = a.get(type);
            if (handlers != null && !handlers.isEmpty()) {
                dispatched = true;
                for (EventHandler handler : handlers) {
                    f.get().offer(new EventWithHandler(event, handler));
                }
            }
        }
        if (!dispatched && !(event instanceof DeadEvent)) {
            post(new DeadEvent(this, event));
        }
        if (g.get()) {
            return;
        }
        g.set(Boolean.TRUE);
        try {
            EventWithHandler next;
            while ((next = f.get().poll()) != null) {
                if (next.b.d) {
                    a(next.a, next.b);
                }
            }
        } finally {
            g.set(Boolean.FALSE);
        }
    }

    /**
     * A RuntimeException thrown inside a handler is rethrown here unchanged; Otto instead wraps
     * every such cause in a new RuntimeException whose message adds the cause's own message.
     */
    public static void a(Object event, EventHandler handler) {
        try {
            handler.handleEvent(event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to handler " + handler, cause);
        }
    }

    private Set<Class<?>> flattenHierarchy(Class<?> type) {
        Set<Class<?>> classes = h.get(type);
        if (classes == null) {
            Set<Class<?>> found = new HashSet<>();
            LinkedList<Class<?>> queue = new LinkedList<>();
            queue.add(type);
            while (!queue.isEmpty()) {
                Class<?> c = queue.remove(0);
                found.add(c);
                if (c.getSuperclass() != null) {
                    queue.add(c.getSuperclass());
                }
            }
            classes = h.putIfAbsent(type, found);
            if (classes == null) {
                classes = found;
            }
        }
        return classes;
    }

    private static Map<Class<?>, Set<EventHandler>> findHandlers(Object listener) {
        Map<Class<?>, Set<EventHandler>> handlers = new java.util.HashMap<>();
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // This stub accepts a @Subscribe method of any access and with any parameter type,
                // and makes it accessible; Otto throws IllegalArgumentException for a method that
                // is not public or whose parameter type is an interface.
                if (!method.isAnnotationPresent(Subscribe.class) || method.isBridge()) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1) {
                    throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation but requires " + params.length + " arguments.  Methods must require a single argument.");
                }
                Set<EventHandler> set = handlers.get(params[0]);
                if (set == null) {
                    set = new HashSet<>();
                    handlers.put(params[0], set);
                }
                set.add(new EventHandler(listener, method));
            }
        }
        return handlers;
    }

    @Override
    public String toString() {
        return "[Bus \"default\"]";
    }
}
