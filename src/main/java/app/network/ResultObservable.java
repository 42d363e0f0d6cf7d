/*
 * Unwraps responses to their bodies. A response for which response.a.f() is true emits its body,
 * and any other is turned into a qi.h_2 failure that ends the stream with onError. A terminated
 * flag then blocks the source's own later completion or error, so the downstream never sees two
 * terminal signals.
 */
package app.network;

import qi.h_2;
import qi.z_2;

import xc.k_2;
import xc.n;

public final class ResultObservable<T> extends k_2<T> {
    public final k_2<z_2<T>> source;

    public static final class ResultObserver<R> implements n {
        public final n<? super R> downstream;
        public boolean terminated;

        public ResultObserver(n<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void a(yc.c disposable) {
            this.downstream.a(disposable);
        }

        @Override
        public final void b(Object obj) {
            z_2 response = (z_2) obj;
            if (response.a.f()) {
                this.downstream.b((R) response.b);
                return;
            }
            // Set before onError, so the onComplete or onError the source sends next is ignored.
            this.terminated = true;
            h_2 failure = new h_2(response);
            try {
                this.downstream.onError(failure);
            } catch (Throwable error) {
                ah.h_2.M0(error);
                rd.a_2.a(new zc.a_2(failure, error));
            }
        }

        @Override
        public final void onComplete() {
            if (!this.terminated) {
                this.downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable error) {
            if (!this.terminated) {
                this.downstream.onError(error);
                return;
            }
            // A source error after a failed response has already ended the stream is not expected,
            // so it is wrapped with the error as cause and passed to rd.a_2.a.
            AssertionError assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            assertionError.initCause(error);
            rd.a_2.a(assertionError);
        }
    }

    public ResultObservable(k_2<z_2<T>> source) {
        this.source = source;
    }

    @Override
    public final void f(n<? super T> observer) {
        this.source.c(new ResultObserver<>(observer));
    }
}
