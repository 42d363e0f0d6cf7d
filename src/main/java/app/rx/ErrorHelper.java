/*
 * Static helpers for lock-free error accumulation in an AtomicReference, plus small exception
 * utilities. Callers add errors with addThrowable until terminate swaps in the shared TERMINATED
 * sentinel, after which further errors are refused.
 */
package app.rx;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHelper {
   public static final ErrorHelper.TerminatedSentinel TERMINATED = new ErrorHelper.TerminatedSentinel();

   /**
    * Errors are thrown at once. Runtime exceptions come back unchanged, and checked ones come back
    * wrapped, so callers can write throw wrapAsRuntime(e).
    */
   public static RuntimeException wrapAsRuntime(Throwable error) {
      if (error instanceof Error) {
         throw (Error)error;
      } else {
         return (RuntimeException)(error instanceof RuntimeException ? (RuntimeException)error : new RuntimeException(error));
      }
   }

   public static NullPointerException nullValueException(String component) {
      return new NullPointerException(component + " Null values are generally not allowed in 3.x operators and sources.");
   }

   public static boolean addThrowable(AtomicReference<Throwable> reference, Throwable error) {
      while (true) {
         Throwable current = reference.get();
         if (current == TERMINATED) {
            return false;
         }

         Throwable update;
         if (current == null) {
            update = error;
         } else {
            // A second error turns the stored one into a CompositeException of both; later errors
            // nest further composites.
            update = new CompositeException(current, error);
         }

         // Retry the swap while the value is unchanged; re-read it once another thread replaced it
         while (true) {
            if (reference.compareAndSet(current, update)) {
               return true;
            }

            if (reference.get() != current) {
               break;
            }
         }
      }
   }

   public static Throwable terminate(AtomicReference<Throwable> reference) {
      Throwable current = reference.get();
      Throwable result = current;
      // Returns the previous value: null when nothing was added, the accumulated error otherwise,
      // or TERMINATED on repeat calls.
      if (current != TERMINATED) {
         result = reference.getAndSet(TERMINATED);
      }

      return result;
   }

   public static final class TerminatedSentinel extends Throwable {
      private static final long serialVersionUID = -4649703670690200604L;

      public TerminatedSentinel() {
         super("No further exceptions");
      }

      /**
       * Returns itself without capturing a stack, since the one shared sentinel only marks a
       * state.
       */
      public Throwable fillInStackTrace() {
         return this;
      }
   }
}
