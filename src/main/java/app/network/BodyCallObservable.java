/*
 * Wraps a call in an observable that starts it with a callback. Each subscription clones the call,
 * hands the observer a callback that also serves as its disposable, and then starts the clone
 * through h. The callback emits the single response and then completes, or reports the failure. It
 * checks the volatile disposed flag at each step, so disposing, which also cancels the clone,
 * stops later signals.
 */
package app.network;

import ah.h_2;

import qi.b_2;
import qi.d_2;
import qi.r_2;
import qi.z_2;

import xc.k_2;
import xc.n;

public final class BodyCallObservable<T> extends k_2<z_2<T>> {
    public final b_2<T> call;

    public static final class CallCallback<T> implements yc.c, d_2<T> {
        public final b_2<?> call;
        public final n<? super z_2<T>> observer;
        /**
         * Volatile so that a dispose made on another thread is seen when the callback runs.
         */
        public volatile boolean disposed;
        /**
         * Set just before onComplete, so an exception thrown from onComplete goes to rd.a_2.a
         * instead of producing a second terminal onError.
         */
        public boolean emitted = false;

        public CallCallback(b_2<?> call_, n<? super z_2<T>> observer_) {
            this.call = call_;
            this.observer = observer_;
        }

        @Override
        public final void a(b_2<T> call_, z_2<T> response) {
            // A response that arrives after dispose is dropped without any signal to the observer.
            if (!this.disposed) {
                try {
                    this.observer.b(response);
                    if (!this.disposed) {
                        this.emitted = true;
                        this.observer.onComplete();
                    }
                } catch (Throwable error) {
                    h_2.M0(error);
                    if (this.emitted) {
                        rd.a_2.a(error);
                    } else if (!this.disposed) {
                        try {
                            this.observer.onError(error);
                        } catch (Throwable nested) {
                            h_2.M0(nested);
                            // When onError itself throws, the original error and the new one are
                            // passed together to rd.a_2.a, since the observer can't take them.
                            rd.a_2.a(new zc.a_2(error, nested));
                        }
                    }
                }
            }
        }

        @Override
        public final void b(b_2<T> call_, Throwable error) {
            // A failure on a call that has been cancelled, as dispose does, is not reported to the
            // observer.
            if (!call_.isCanceled()) {
                try {
                    this.observer.onError(error);
                } catch (Throwable nested) {
                    h_2.M0(nested);
                    rd.a_2.a(new zc.a_2(error, nested));
                }
            }
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            this.call.cancel();
        }
    }

    public BodyCallObservable(r_2 call) {
        this.call = call;
    }

    @Override
    public final void f(n<? super z_2<T>> observer) {
        // Cloning gives each subscriber its own call, so the same observable can be subscribed
        // more than once.
        b_2<T> clonedCall = this.call.clone();
        CallCallback<T> callCallback = new CallCallback<>(clonedCall, observer);
        // The observer receives the disposable before the call starts, so it can dispose at once,
        // and the check below then skips starting the call.
        observer.a(callCallback);
        if (!callCallback.disposed) {
            clonedCall.h(callCallback);
        }
    }
}
