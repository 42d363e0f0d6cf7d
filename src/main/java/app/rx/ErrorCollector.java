/*
 * Accumulates errors from concurrent sources in one atomic slot and delivers them once at
 * termination. Errors added before termination are merged into a composite by the helper, and
 * errors added after it go to the RxJava global handler. Each terminate method swaps in the
 * terminated marker, so only the first of several terminate calls signals anything.
 */
package app.rx;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;

public final class ErrorCollector extends AtomicReference<Throwable> {
   private static final long serialVersionUID = 3949248817947090603L;

   public final boolean tryAddError(Throwable error) {
      if (ErrorHelper.addThrowable(this, error)) {
         return true;
      } else {
         RxJavaPlugins.onError(error);
         return false;
      }
   }

   /**
    * For callers with no downstream: a stored error goes to the global handler, and completion is
    * silent.
    */
   public final void tryTerminateAndReport() {
      Throwable error = ErrorHelper.terminate(this);
      if (error != null && error != ErrorHelper.TERMINATED) {
         RxJavaPlugins.onError(error);
      }

   }

   public final void tryTerminateSubscriber(Subscriber<?> s) {
      Throwable error = ErrorHelper.terminate(this);
      // No stored error means completion; a stored error is delivered; an earlier termination
      // means no signal at all.
      if (error == null) {
         s.onComplete();
      } else if (error != ErrorHelper.TERMINATED) {
         s.onError(error);
      }

   }

   public final void tryTerminateCompletable(CompletableObserver cc) {
      Throwable error = ErrorHelper.terminate(this);
      if (error == null) {
         cc.onComplete();
      } else if (error != ErrorHelper.TERMINATED) {
         cc.onError(error);
      }

   }

   public final void tryTerminateObserver(Observer<?> s) {
      Throwable error = ErrorHelper.terminate(this);
      if (error == null) {
         s.onComplete();
      } else if (error != ErrorHelper.TERMINATED) {
         s.onError(error);
      }

   }
}
