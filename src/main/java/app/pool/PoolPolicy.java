package app.pool;

import java.util.List;

/**
 * What a ConnectionPool does with its sessions: how many it keeps, what happens to the evicted
 * ones and to those left when it empties, and what closes when it is collected.
 */
public abstract class PoolPolicy {

    public interface Closer {
        void close();
    }

    public final int maxSize;
    public final Closer closer;

    public PoolPolicy(int maxSize, Closer closer) {
        this.maxSize = maxSize;
        this.closer = closer;
    }

    public abstract void onEmpty(ConnectionPool pool);

    public abstract void onEvicted(List<Session> evicted);
}
