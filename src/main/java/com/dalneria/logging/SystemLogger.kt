/*
 * Process-wide logger that forwards every call to a logger set through setSystemLogger; until one
 * is set, all calls do nothing.
 */
package com.dalneria.logging

import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger

object SystemLogger : Logger {
    /**
     * Replaced on each setSystemLogger call, so the last logger set receives all later calls.
     */
    private var logger: Logger? = null

    fun setSystemLogger(logger: Logger) {
        this.logger = logger
    }

    override fun log(
        level: LogLevel,
        tag: LogTag,
        message: String,
        exception: Throwable?,
        throwableToString: String?,
    ) {
        logger?.log(level, tag, message, exception, throwableToString)
    }

    override suspend fun retrieveLogsFromFile() {
        logger?.retrieveLogsFromFile()
    }

    override suspend fun saveLogsToFile() {
        logger?.saveLogsToFile()
    }

    override fun logCrash(t: Throwable) {
        logger?.logCrash(t)
    }
}
