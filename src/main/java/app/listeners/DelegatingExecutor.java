/*
 * Executor that hands every submitted task to the delegate's b method.
 */
package app.listeners;

import com.garsavex.sdk.internal.rv;

import java.util.concurrent.Executor;

public final class DelegatingExecutor implements Executor {
    public final int kind;
    public final rv delegate;

    public DelegatingExecutor(rv delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {

        // The switch has only a default branch, so kind never changes the outcome.
        switch (this.kind) {
            default:
                this.delegate.b(runnable);
                return;
        }
    }
}
