package app.logging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Local logging for events throughout the application.
 */
public interface Logger {
    /**
     * Logs the tag and a provided message.
     *
     * @param level Indicates the priority
     * @param tag The category to log
     * @param message Event related to the category
     * @param optionalThrowable Throwable associated with this log, may be null
     * @param stackTrace Optional stack trace text, may be null
     */
    void log(LogLevel2 level, LogTag tag, String message, Throwable optionalThrowable, String stackTrace);

    /** Logs with no throwable and no stack trace. */
    default void log(LogLevel2 level, LogTag tag, String message) {
        log(level, tag, message, null, null);
    }

    /** Logs the throwable with no separate stack trace. */
    default void log(LogLevel2 level, LogTag tag, String message, Throwable optionalThrowable) {
        log(level, tag, message, optionalThrowable, null);
    }

    /**
     * Logs the {@link Throwable} as a crash
     * @param t Exception or Error to log
     */
    void logCrash(Throwable t);

    /**
     * Saves the logs to a file.
     *
     * @param continuation Continuation for the coroutine
     * @return {@link kotlin.coroutines.intrinsics.CoroutineSingletons#COROUTINE_SUSPENDED} if the call suspended
     */
    Object saveLogsToFile(Continuation<? super Unit> continuation);

    /**
     * Retrieves the application logs from a file.
     *
     * @param continuation Continuation for the coroutine
     * @return {@link kotlin.coroutines.intrinsics.CoroutineSingletons#COROUTINE_SUSPENDED} if the call suspended
     */
    Object retrieveLogsFromFile(Continuation<? super Unit> continuation);

    /**
     * Helper for callers that leave out arguments. Each set bit in the mask replaces one argument
     * with its default, e.g. mask 5 gives Verbose level and an empty message.
     */
    final class LoggerDefaults {
        /**
         * Calls {@link Logger#log} with defaults for the arguments whose bits are set in the mask:
         * Verbose level (1), empty message (4) and no throwable (8).
         */
        public static void log(Logger logger, LogLevel2 level, LogTag tag, String message, Throwable optionalThrowable, int mask) {
            if ((mask & 1) != 0) {
                level = LogLevel2.Verbose;
            }

            // Bit 2 is never checked, so the tag is always passed through as given.
            if ((mask & 4) != 0) {
                message = "";
            }

            if ((mask & 8) != 0) {
                optionalThrowable = null;
            }

            // The stack trace is always null on this path, whatever the mask.
            logger.log(level, tag, message, optionalThrowable, (String)null);
        }
    }
}
