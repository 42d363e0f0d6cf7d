/*
 * Holds one log record with its level, tag, message text and a numeric datetime.
 */
package com.cyroro.domain.logging

import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Log(
    val level: LogLevel,
    val tag: LogTag,
    val message: String,
    val datetime: Long,
)
