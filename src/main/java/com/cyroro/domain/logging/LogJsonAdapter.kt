/*
 * Converts Log records to and from JSON objects with the keys level, tag, message and datetime.
 * Each field's value is handled by an adapter that the given Moshi instance supplies at
 * construction. Reading collects fields in any order into nullable locals and skips unknown keys.
 * It builds the Log only after the object closes, and fails if any field was absent or null.
 * Writing emits the four keys in a fixed order.
 */
package com.cyroro.domain.logging

import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogJsonAdapter(moshi: Moshi) : JsonAdapter<Log>() {
    /**
     * The index order here is what selectName returns, so it must match the 0 to 3 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "tag", "message",
        "datetime")

    private val levelAdapter: JsonAdapter<LogLevel> = moshi.adapter(LogLevel::class.java, emptySet(),
        "level")

    private val tagAdapter: JsonAdapter<LogTag> = moshi.adapter(LogTag::class.java, emptySet(), "tag")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * Uses the primitive long class, matching the non-null datetime property.
     */
    private val datetimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "datetime")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Log)"
    }

    override fun fromJson(reader: JsonReader): Log {
        var level: LogLevel? = null
        var tag: LogTag? = null
        var message: String? = null
        var datetime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options; if a key repeats, its later value
            // replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    level = levelAdapter.fromJson(reader)
                    if (level == null) {
                        // An explicit JSON null for a present key fails here, before the rest of
                        // the object is read.
                        throw Util.unexpectedNull("level", "level", reader)
                    }
                }
                1 -> {
                    tag = tagAdapter.fromJson(reader)
                    if (tag == null) {
                        throw Util.unexpectedNull("tag", "tag", reader)
                    }
                }
                2 -> {
                    message = messageAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                3 -> {
                    datetime = datetimeAdapter.fromJson(reader)
                    if (datetime == null) {
                        throw Util.unexpectedNull("datetime", "datetime", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Absent keys are only detected after the whole object is consumed; an object holding only
        // level, tag and message throws missingProperty for datetime.
        reader.endObject()
        return Log(
            level = level ?: throw Util.missingProperty("level", "level", reader),
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            datetime = datetime ?: throw Util.missingProperty("datetime", "datetime", reader)
        )
    }

    /**
     * Writes all four fields every time, in the order level, tag, message, datetime, whatever
     * their order was when read.
     */
    override fun toJson(writer: JsonWriter, value_: Log?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        levelAdapter.toJson(writer, value_.level)
        writer.name("tag")
        tagAdapter.toJson(writer, value_.tag)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("datetime")
        datetimeAdapter.toJson(writer, value_.datetime)
        writer.endObject()
    }
}
