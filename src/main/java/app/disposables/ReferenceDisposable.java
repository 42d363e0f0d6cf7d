/*
 * Disposable holding one value in an AtomicReference. dispose swaps it to null and hands the old
 * value to onDisposed, so the hook runs at most once, and a null value means disposed.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    @Override
    public final void dispose() {
        T andSet;
        if (get() == null || (andSet = getAndSet(null)) == null) {
            return;
        }
        onDisposed(andSet);
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    public abstract void onDisposed(T t);

    public ReferenceDisposable(T value) {
        super(value);
    }
}
