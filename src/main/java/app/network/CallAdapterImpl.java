/*
 * Adapts a call into the return type picked by flags fixed at construction. The call is first
 * wrapped as a stream of responses, through either a callback or execute. That stream is then
 * optionally reshaped into a ViewEventTracker stream or a body stream. It is passed through g when
 * a scheduler is set, and finally converted to the requested form.
 */
package app.network;

import id.m_2;
import id.u;
import id.v_2;

import java.lang.reflect.Type;

import qi.c;
import qi.r_2;

import xc.k_2;
import xc.o_2;

public final class CallAdapterImpl<R> implements c<R, Object> {
    public final boolean isAsync;
    public final boolean isBlocking;
    public final boolean isCompletable;
    public final boolean isFuture;
    public final boolean isMaybe;
    public final boolean isResult;
    public final boolean isSingle;
    public final Type responseType;
    public final o_2 scheduler;

    public CallAdapterImpl(Type type, o_2 scheduler_, boolean isAsync_, boolean isSingle_, boolean isResult_, boolean isBlocking_, boolean isFuture_, boolean isMaybe_, boolean isCompletable_) {
        this.responseType = type;
        this.scheduler = scheduler_;
        this.isAsync = isAsync_;
        this.isSingle = isSingle_;
        this.isResult = isResult_;
        this.isBlocking = isBlocking_;
        this.isFuture = isFuture_;
        this.isMaybe = isMaybe_;
        this.isCompletable = isCompletable_;
    }

    @Override
    public final Object b(r_2 call) {
        k_2 bodyCallObservable;
        // isAsync picks the callback-based source; otherwise the call is run with execute inside
        // subscribe.
        if (this.isAsync) {
            bodyCallObservable = new BodyCallObservable(call);
        } else {
            bodyCallObservable = new ExecuteObservable(call);
        }
        // isSingle wins over isResult, so when both are set only the ResponseObservable wrapper is
        // applied. With neither set, the stream emits the raw responses.
        if (this.isSingle) {
            bodyCallObservable = new ResponseObservable(bodyCallObservable);
        } else if (this.isResult) {
            bodyCallObservable = new ResultObservable(bodyCallObservable);
        }
        o_2 scheduler = this.scheduler;
        // With no scheduler, the stream is left as built.
        if (scheduler != null) {
            bodyCallObservable = bodyCallObservable.g(scheduler);
        }
        // The return-shape flags are checked in the order blocking, future, maybe, completable,
        // and the first one set wins. With none set, the observable itself is returned.
        if (this.isBlocking) {
            return bodyCallObservable.h(5);
        }
        if (this.isFuture) {
            return new v_2(bodyCallObservable);
        }
        if (this.isMaybe) {
            return new u(bodyCallObservable);
        }
        if (this.isCompletable) {
            return new m_2(bodyCallObservable);
        }
        return bodyCallObservable;
    }

    @Override
    public final Type a() {
        return this.responseType;
    }
}
