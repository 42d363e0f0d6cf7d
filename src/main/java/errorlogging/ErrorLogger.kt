/*
 * Passes the app's diagnostic messages and caught errors to Timber at debug, info, warn or error
 * priority through companion functions; the tagged overloads set Timber's tag for that one call
 * only.
 */
package errorlogging

import timber.log.Timber

/**
 * Writes the app's diagnostic messages and the errors it catches to the log (Timber).
 */
class ErrorLogger {
    companion object Logger {
        /**
         * JvmStatic lets Java code call log as a static method of ErrorLogger.
         */
        @JvmStatic
        fun log(error: Throwable) = Timber.e(error)

        fun d(error: Throwable) = Timber.d(error)

        fun e(error: Throwable, message: String) = Timber.e(error, message)

        fun debug(message: String) = Timber.d(message)

        fun info(message: String) = Timber.i(message)

        fun info(tag: String, message: String) = Timber.tag(tag).i(message)

        fun warn(error: Throwable, message: String) = Timber.w(error, message)

        fun error(error: Throwable, message: String) = Timber.e(error, message)

        fun error(tag: String, error: Throwable) = Timber.tag(tag).e(error)
    }
}
