/*
 * Tracks a set of disposables and disposes them together, with thread-safe add, delete and remove.
 * Members live in a lazily created open-addressing hash set, and every mutation runs under this
 * object's monitor. A volatile disposed flag lets calls bail out before locking. After dispose,
 * any disposable handed to add or addAll is disposed at once instead of being stored. clear
 * empties the set the same way but leaves the container usable.
 */
package app.disposables;

import app.rx.ErrorHelper;
import app.rx.ObjectHashSet;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add. Set back to null by dispose and clear, so every reader checks for
     * null.
     */
    public ObjectHashSet<Disposable> disposables;
    /**
     * Volatile so the fast-path checks outside the lock see a dispose from another thread; only
     * dispose sets it, and nothing resets it.
     */
    public volatile boolean disposed;

    /**
     * A null set does nothing. Every member is disposed even if some throw. Failures are rethrown
     * after the loop: a single one through ErrorHelper.wrapAsRuntime, several as one CompositeException built from the list.
     */
    public static void disposeAll(ObjectHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> list = null;
        // Walks the raw slot array, so empty slots (null) are skipped by the instanceof test.
        for (Object obj : set.table) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    // Fatal errors escape at once; all other failures are collected and the loop
                    // continues.
                    Exceptions.throwIfFatal(th);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(th);
                }
            }
        }
        if (list != null) {
            if (list.size() != 1) {
                throw new CompositeException(list);
            }
            throw ErrorHelper.wrapAsRuntime(list.get(0));
        }
    }

    @Override
    public boolean remove(Disposable disposable) {
        // Disposes only what was actually tracked. A disposable not in the set is left untouched
        // and false is returned.
        if (!delete(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        boolean z = false;
        // Unlocked volatile read as a fast path, repeated inside the lock because dispose may win
        // a race in between.
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            ObjectHashSet<Disposable> objectHashSet = this.disposables;
            if (objectHashSet != null) {
                Object[] objArr = objectHashSet.table;
                int i2 = objectHashSet.mask;
                // golden-ratio hash spread, then linear probing in the open-addressing table
                int iHashCode = disposable.hashCode() * -1640531527;
                // Home slot for the probe; if it holds another element, the loop below steps one
                // slot at a time, wrapping via the mask, until it finds a match or an empty slot,
                // which means absent.
                int i3 = (iHashCode ^ (iHashCode >>> 16)) & i2;
                Object obj = objArr[i3];
                if (obj != null) {
                    if (obj.equals(disposable)) {
                        // The set's backShiftDelete removes the entry at the found slot.
                        objectHashSet.backShiftDelete(i3, i2, objArr);
                        z = true;
                    } else {
                        Object obj2;
                        do {
                            i3 = (i3 + 1) & i2;
                            obj2 = objArr[i3];
                        } while (obj2 != null && !obj2.equals(disposable));
                        if (obj2 != null) {
                            objectHashSet.backShiftDelete(i3, i2, objArr);
                            z = true;
                        }
                    }
                }
                if (z) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ObjectHashSet<Disposable> objectHashSet = this.disposables;
                    if (objectHashSet == null) {
                        objectHashSet = new ObjectHashSet<>(16);
                        this.disposables = objectHashSet;
                    }
                    objectHashSet.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when already disposed: the argument is disposed now so it does not leak,
        // and false tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    public void addAll(Disposable... disposableArr) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ObjectHashSet<Disposable> objectHashSet = this.disposables;
                    if (objectHashSet == null) {
                        // Initial capacity is sized from the array, e.g. three arguments request
                        // 4.
                        objectHashSet = new ObjectHashSet<>(disposableArr.length + 1);
                        this.disposables = objectHashSet;
                    }
                    for (Disposable disposable : disposableArr) {
                        // A null element throws here, but the elements before it have already been
                        // added.
                        Objects.requireNonNull(disposable, "A Disposable in the disposables array is null");
                        objectHashSet.add(disposable);
                    }
                    return;
                }
            }
        }
        // Container already disposed, so every argument is disposed instead of stored.
        for (Disposable disposable2 : disposableArr) {
            disposable2.dispose();
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        ObjectHashSet<Disposable> objectHashSet2;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag and the detached set change together under the lock. Members are disposed
            // after the monitor is released, so their dispose code runs without holding it.
            this.disposed = true;
            objectHashSet2 = this.disposables;
            this.disposables = null;
        }
        disposeAll(objectHashSet2);
    }

    /**
     * Like dispose but leaves disposed false, so later adds are stored again.
     */
    public void clear() {
        if (this.disposed) {
            return;
        }
        ObjectHashSet<Disposable> objectHashSet2;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            objectHashSet2 = this.disposables;
            this.disposables = null;
        }
        disposeAll(objectHashSet2);
    }
}
