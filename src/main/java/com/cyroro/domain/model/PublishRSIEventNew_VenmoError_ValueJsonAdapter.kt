/*
 * Handles the inner PublishRSIEventNew.VenmoError.Value object, which has two required string
 * members, "type" and "message". A single String adapter decodes and encodes both. fromJson fills
 * two nullable locals as names match, skips anything else, and builds the value only if both were
 * found. toJson writes type then message.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PublishRSIEventNew_VenmoError_ValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublishRSIEventNew.VenmoError.Value>() {
    /**
     * Index 0 is "type" and index 1 is "message"; any other key is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type",
            "message")

    /**
     * This one String adapter serves both members, even though it was requested under the name
     * "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PublishRSIEventNew.VenmoError.Value {
        var type: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null message fails immediately rather than producing an empty or absent
                // message.
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"x","message":"m","code":3} yields type "x" and message "m"; the
        // extra "code" is dropped. Without "message" the read throws.
        return PublishRSIEventNew.VenmoError.Value(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublishRSIEventNew.VenmoError.Value?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both strings are always written, so the output always carries both keys.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublishRSIEventNew.VenmoError.Value)"
    }
}
