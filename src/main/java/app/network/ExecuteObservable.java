/*
 * Observable that runs a cloned call with execute inside subscribe and emits its single response,
 * then completes. A disposable that cancels the clone is handed to the observer first. The
 * disposed flag is rechecked after each step, so a dispose in between suppresses the remaining
 * signals.
 */
package app.network;

import ah.h_2;

import qi.b_2;
import qi.r_2;
import qi.z_2;

import xc.k_2;
import xc.n;

public final class ExecuteObservable<T> extends k_2<z_2<T>> {
    public final b_2<T> call;

    public static final class ExecuteDisposable implements yc.c {
        public final b_2<?> call;
        public volatile boolean disposed;

        public ExecuteDisposable(b_2<?> call_) {
            this.call = call_;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            this.call.cancel();
        }
    }

    public ExecuteObservable(r_2 call) {
        this.call = call;
    }

    @Override
    public final void f(n<? super z_2<T>> observer) {
        b_2<T> clonedCall = this.call.clone();
        ExecuteDisposable executeDisposable = new ExecuteDisposable(clonedCall);
        observer.a(executeDisposable);
        if (!executeDisposable.disposed) {
            // Becomes true just before onComplete, so an exception thrown by onComplete goes to
            // rd.a_2.a rather than to a second terminal onError.
            boolean completing = false;
            try {
                // Returns only when the call finishes. A failure thrown here or by the observer's
                // b lands in the catch below.
                z_2<T> response = clonedCall.execute();
                if (!executeDisposable.disposed) {
                    observer.b(response);
                }
                if (!executeDisposable.disposed) {
                    completing = true;
                    observer.onComplete();
                }
            } catch (Throwable error) {
                h_2.M0(error);
                if (completing) {
                    rd.a_2.a(error);
                } else if (!executeDisposable.disposed) {
                    try {
                        observer.onError(error);
                    } catch (Throwable nested) {
                        h_2.M0(nested);
                        rd.a_2.a(new zc.a_2(error, nested));
                    }
                }
            }
        }
    }
}
