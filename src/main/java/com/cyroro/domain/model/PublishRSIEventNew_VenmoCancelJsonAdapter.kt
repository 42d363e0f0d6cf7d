/*
 * Reads and writes PublishRSIEventNew.VenmoCancel as a JSON object carrying one required string
 * member, "type". fromJson loops over the object's members, stores "type" through the shared
 * String adapter, drops unknown members, and then requires that "type" was seen. toJson emits the
 * same one-member object, so a written value reads back to an equal event.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PublishRSIEventNew_VenmoCancelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublishRSIEventNew.VenmoCancel>() {
    /**
     * Only "type" is matched (index 0); every other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PublishRSIEventNew.VenmoCancel {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value is an error, not a way to leave "type" unset.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is discarded whole, including any nested object or array, so
                    // unknown members of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after endObject; a missing "type" throws naming both the property and the JSON
        // key.
        return PublishRSIEventNew.VenmoCancel(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublishRSIEventNew.VenmoCancel?) {
        // Writing requires a non-null event; nullSafe() is the way to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublishRSIEventNew.VenmoCancel)"
    }
}
