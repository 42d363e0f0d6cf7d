package app.logging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The log parameter order differs from Logger.log, with the stack trace before the throwable. Save
 * and retrieve follow the coroutine convention: they return the suspended marker or finish at
 * once.
 */
public interface LoggerRepository {

    /**
     * Logs the tag and a provided message.
     *
     * @param level Indicates the priority
     * @param tag The category to log
     * @param message Event related to the category
     * @param stackTrace Optional stack trace text, may be null
     * @param optionalThrowable Throwable associated with this log, may be null
     */
    void log(LogLevel2 level, LogTag tag, String message, String stackTrace, Throwable optionalThrowable);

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
}
