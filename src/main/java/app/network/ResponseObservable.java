/*
 * Turns a stream of responses into a stream of ViewEventTracker pairs holding either the response
 * or the error. An upstream failure thus reaches the downstream as an ordinary item followed by
 * completion. Subscription and disposal pass straight through to the source.
 */
package app.network;

import ah.h_2;

import qi.z_2;

import xc.k_2;
import xc.n;

public final class ResponseObservable<T> extends k_2<ViewEventTracker> {
    public final k_2<z_2<T>> source;

    public static final class ResponseObserver<R> implements n {
        public final n<? super ViewEventTracker> downstream;

        public ResponseObserver(n<? super ViewEventTracker> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void a(yc.c disposable) {
            this.downstream.a(disposable);
        }

        @Override
        public final void b(Object obj) {
            z_2 response = (z_2) obj;
            n<? super ViewEventTracker> observer = this.downstream;
            // A null response throws NullPointerException out of this call instead of emitting a
            // pair.
            if (response != null) {
                observer.b(new ViewEventTracker(response, null));
                return;
            }
            throw new NullPointerException("response == null");
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            // An upstream error becomes a pair with a null response and the error, followed by
            // onComplete.
            try {
                n<? super ViewEventTracker> observer = this.downstream;
                if (error == null) {
                    throw new NullPointerException("error == null");
                }
                observer.b(new ViewEventTracker(null, error));
            } catch (Throwable nested) {
                try {
                    this.downstream.onError(nested);
                } catch (Throwable fatal) {
                    h_2.M0(fatal);
                    rd.a_2.a(new zc.a_2(nested, fatal));
                }
                return;
            }
            this.downstream.onComplete();
        }
    }

    public ResponseObservable(k_2<z_2<T>> source) {
        this.source = source;
    }

    @Override
    public final void f(n<? super ViewEventTracker> observer) {
        // Subscribes the source with a wrapping observer, so nothing is changed until items flow
        // back.
        this.source.c(new ResponseObserver<>(observer));
    }
}
