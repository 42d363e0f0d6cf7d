package app.pool;

import java.lang.ref.WeakReference;

/**
 * One pooled entry: the pool it belongs to, and the weak reference the pool tracks it by until it
 * is detached.
 */
public class Session {
    public ConnectionPool poolKey;
    public WeakReference<Session> weakRef;
}
