/*
 * Reads and writes an event that carries no fields: any JSON object is accepted with all its keys
 * discarded, and writing always produces an empty object {}.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RSIEvent_OpenSupportChatWindowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.OpenSupportChatWindow>() {
    /**
     * An empty option list, so selectName can only return -1 and every key falls to the skip
     * branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(${"RSIEvent.OpenSupportChatWindow"})"

    override fun fromJson(reader: JsonReader): RSIEvent.OpenSupportChatWindow {
        // A value that is not an object, such as null or a string, fails here before any key is
        // examined.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RSIEvent.OpenSupportChatWindow()
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.OpenSupportChatWindow?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.endObject()
    }
}
