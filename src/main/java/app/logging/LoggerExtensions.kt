package app.logging

/**
 * Logger.log for Kotlin callers that name their arguments.
 */
fun Logger.logNamed(level: LogLevel2, tag: LogTag, message: String, throwable: Throwable? = null) =
    log(level, tag, message, throwable, null)
