package app.throwables;

import java.lang.reflect.Method;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

/**
 * Adds suppressed throwables through Java reflection.
 */
public class ThrowableSuppressor {

    public static final class SuppressedMethodHolder {

        /**
         * Method of the {@link Throwable} for adding suppressed {@link Throwable}, or null if missing
         */
        public static final Method addSuppressedMethod;

        static {
            // Stays null when no addSuppressed(Throwable) exists, which makes
            // addSuppressedException a no-op.
            Method method = null;
            // getMethods lists public methods only, including inherited ones.
            final Method[] throwableMethods = Throwable.class.getMethods();
            for (Method item : throwableMethods) {
                if ("addSuppressed".equals(item.getName())) {
                    Class[] parameterTypes = item.getParameterTypes();
                    // Requires an exact single Throwable parameter; any other overload is skipped.
                    if (parameterTypes.length == 1 && parameterTypes[0] == Throwable.class) {
                        method = item;
                        break;
                    }
                }
            }

            addSuppressedMethod = method;

            // Looks for getSuppressed as well; the result is not used
            for (int i = 0; i < throwableMethods.length && !"getSuppressed".equals(throwableMethods[i].getName()); i++) {}
        }
    }

    /**
     * Adds a suppressed exception to a given throwable if {@code Throwable.addSuppressed} is available.
     * Exceptions thrown by the reflective call are passed on unchanged.
     * @param cause Parent exception to the exception being suppressed
     * @param exception Exception to add to the suppressed list
     */
    public void addSuppressedException(Throwable cause, Throwable exception) {
        // When the method is missing, the exception is dropped without notice.
        if (SuppressedMethodHolder.addSuppressedMethod != null) {
            try {
                ((Method) SuppressedMethodHolder.addSuppressedMethod).invoke(cause, exception);
            } catch (Throwable e) {
                // Failures inside addSuppressed arrive wrapped in InvocationTargetException. For
                // example, self-suppression gives a wrapped IllegalArgumentException.
                throw rethrow(e);
            }
        }
    }

    public Random createTraceCollector() {
        return new FallbackThreadLocalRandom();
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so checked throwables escape too. The RuntimeException return type
        // lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
