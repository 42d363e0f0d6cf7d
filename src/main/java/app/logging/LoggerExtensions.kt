package app.logging

/**
 * Logger.log for Kotlin callers that name their arguments.
 */
fun Logger.logNamed(level: LogLevel2, tag: LogTag, message: String, optionalThrowable: Throwable? = null) =
    log(level, tag, message, optionalThrowable, null)
