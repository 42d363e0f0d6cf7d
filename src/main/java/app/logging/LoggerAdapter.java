/*
 * Implements Logger by handing each call to a LoggerRepository, reordering the log arguments and
 * normalising the results of the suspend calls.
 */
package app.logging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * {@link Logger} that forwards every call to a {@link LoggerRepository}.
 */
public final class LoggerAdapter implements Logger {

    public final LoggerRepository loggerRepository;

    public LoggerAdapter(LoggerRepository loggerRepository) {
        this.loggerRepository = loggerRepository;
    }

    @Override
    public final void log(LogLevel2 level, LogTag tag, String message, Throwable optionalThrowable, String stackTrace) {
        // The repository takes stackTrace before the throwable, the reverse of Logger's order, so
        // swapping these arguments would mislabel the values.
        loggerRepository.log(level, tag, message, stackTrace, optionalThrowable);
    }

    @Override
    public final void logCrash(Throwable t) {
        loggerRepository.logCrash(t);
    }

    @Override
    public final Object saveLogsToFile(Continuation<? super Unit> continuation) {
        Object result = loggerRepository.saveLogsToFile(continuation);
        // A suspended call must return the COROUTINE_SUSPENDED marker unchanged so the coroutine
        // resumes later; any result that completed at once is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object retrieveLogsFromFile(Continuation<? super Unit> continuation) {
        Object result = loggerRepository.retrieveLogsFromFile(continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
