/*
 * Keeps a list of sessions for one key, with counters and weak references that decide when the
 * pool closes or trims itself. A PoolCleaner held in current at construction records the pool and,
 * about once per second on the task scheduler, drains each recorded pool's reference queue. For
 * each reference it gets, it closes the pool once through the policy's closer and then calls
 * release. release lowers refCount: reaching zero closes the pool and hands remaining sessions to
 * onEmpty, while any other count trims sessions beyond maxSize. size reports entryCount rather
 * than the list length.
 */
package app.pool;

import java.util.concurrent.ConcurrentHashMap;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.scheduler.TaskScheduler;

public final class ConnectionPool extends LinkedList<Session> {

    /**
     * Process-wide cleaner slot; a pool registers with whatever cleaner it holds at construction,
     * and a null value leaves new pools untracked.
     */
    public static final AtomicReference<PoolCleaner> current = new AtomicReference<>();

    /**
     * Polled by PoolCleaner.run; every reference taken from it costs one release call.
     */
    public final ReferenceQueue queue = new ReferenceQueue();

    public final BigInteger key;
    public final PoolPolicy evictor;
    public final Set<WeakReference<?>> weakRefs = Collections.newSetFromMap(new ConcurrentHashMap<WeakReference<?>, Boolean>());
    public final long createdAtNanos;
    public final long startNanos;
    /**
     * 弱引用连接计数
     */
    public final AtomicInteger refCount = new AtomicInteger(0);
    public final AtomicInteger entryCount = new AtomicInteger(0);
    public final AtomicReference<WeakReference<Session>> lastUsedRef = new AtomicReference<>();
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public ConnectionPool(PoolPolicy evictor, BigInteger key) {
        this.evictor = evictor;
        this.key = key;
        // Wall-clock milliseconds converted to nanoseconds, so this has only millisecond
        // precision; startNanos is a separate nanoTime reading, meaningful only against other
        // nanoTime values.
        this.createdAtNanos = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
        this.startNanos = System.nanoTime();

        PoolCleaner poolCleaner = current.get();
        if (poolCleaner != null) {
            poolCleaner.pools.add(this);
        }
    }

    @Override
    public void addFirst(Session session) {
        // size returns entryCount, so only sessions added through this method are counted.
        super.addFirst(session);
        entryCount.incrementAndGet();
    }

    public static final class CleanerFactory implements TaskScheduler.SchedulerFactory<PoolCleaner> {
        public static final CleanerFactory instance = new CleanerFactory();
    }

    public static final class PoolCleaner implements Runnable, Closeable {

        public final Set<ConnectionPool> pools = Collections.newSetFromMap(new ConcurrentHashMap<ConnectionPool, Boolean>());

        public PoolCleaner() {
            TaskScheduler scheduler = TaskScheduler.instance;
            if (!scheduler.isShutdown()) {
                try {
                    new WeakReference<>(this);
                    // 每秒执行一次清理
                    scheduler.executor.scheduleAtFixedRate(new TaskScheduler.ScheduledTask<>(this), 0L, 1L, TimeUnit.SECONDS);
                } catch (RejectedExecutionException ignored) {
                    // 调度器拒绝任务时不做清理
                }
            }
        }

        @Override
        public void run() {
            for (ConnectionPool pool : pools) {
                synchronized (pool) {
                    // Each polled reference is dropped from weakRefs. compareAndSet lets only the
                    // first one unregister the pool and call the closer, but every reference, the
                    // first included, then calls release.
                    for (Reference ref; (ref = pool.queue.poll()) != null; ) {
                        pool.weakRefs.remove(ref);

                        if (pool.closed.compareAndSet(false, true)) {
                            final PoolCleaner poolCleaner = current.get();
                            if (poolCleaner != null) {
                                poolCleaner.pools.remove(pool);
                            }

                            pool.evictor.closer.close(); // 关闭连接池
                        }

                        pool.release(); // 减少一个弱引用计数，必要时清理连接池
                    }
                }
            }
        }

        @Override
        public void close() {
            // Performs one last drain synchronously, without stopping the scheduled task.
            run();
        }
    }

    public void release() {
        // The decrement happens outside the lock. Only the transition to zero takes the pool lock,
        // and compareAndSet on closed makes sure the pool is unregistered and emptied at most
        // once, even if run already closed it.
        if (refCount.decrementAndGet() == 0) {
            // 连接池现在没有活跃连接
            synchronized (this) {
                if (closed.compareAndSet(false, true)) { // 将连接池状态设置为已关闭
                    PoolCleaner poolCleaner = current.get();
                    if (poolCleaner != null) {
                        poolCleaner.pools.remove(this);
                    }

                    // isEmpty is inherited from LinkedList's parent class and calls the overridden
                    // size, so this tests entryCount, not the list length.
                    if (!isEmpty()) {
                        evictor.onEmpty(this);
                    }
                }
            }
        } else {
            // Checked once without the lock and again inside it, because another thread may trim
            // in between. With maxSize 2 and four sessions, every session except the last used one
            // is removed, leaving one, not two.
            if (evictor.maxSize > 0 && this.size() > evictor.maxSize) {
                synchronized (this) {
                    if (this.size() > evictor.maxSize) {
                        Session lastUsed = getLastUsed();
                        ArrayList<Session> evictedList = new ArrayList<>(this.size());
                        for (Iterator<Session> iterator = iterator(); iterator.hasNext(); ) {
                            Session conn = iterator.next();
                            // Compared by identity; if lastUsed is null or no longer in the list,
                            // every session is evicted.
                            if (conn != lastUsed) {
                                evictedList.add(conn);
                                entryCount.decrementAndGet();
                                iterator.remove();
                            }
                        }

                        evictor.onEvicted(evictedList);
                    }
                }
            }
        }
    }

    public void detach(Session session, boolean closed) {
        // Ignores sessions of another pool: the session's poolKey must be present and hold a key
        // equal to this pool's key.
        if (key == null || session.poolKey == null || !key.equals(session.poolKey.key)) {
            return;
        }

        synchronized (session) {
            // A null weakRef means the session was already detached, so a repeated call changes no
            // counter.
            if (session.weakRef == null) return;

            weakRefs.remove(session.weakRef);
            // clear() drops the referent without enqueuing the reference.
            session.weakRef.clear();
            session.weakRef = null;

            // A closed session goes through release, which may close or trim the pool; otherwise
            // only the counter drops, with no close or trim even at zero.
            if (closed) {
                release(); // 连接池弱引用计数减少
            } else {
                refCount.decrementAndGet(); // 连接弱引用计数减少
            }
        }
    }

    public Session getLastUsed() {
        Reference<Session> ref = lastUsedRef.get();
        // Null when no session was recorded or when the recorded one has already been collected.
        return ref == null ? null : ref.get();
    }

    // 返回计数器的值，而非链表的实际长度
    @Override
    public int size() {
        return entryCount.get();
    }
}
