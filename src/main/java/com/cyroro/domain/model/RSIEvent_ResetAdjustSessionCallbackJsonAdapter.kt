/*
 * Handles the field-less ResetAdjustSessionCallback event: fromJson requires a JSON object but
 * ignores whatever it contains and returns a fresh instance, while toJson emits {}.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RSIEvent_ResetAdjustSessionCallbackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.ResetAdjustSessionCallback>() {
    /**
     * No names are registered, so every key read below is unmatched and skipped along with its
     * value, nested objects and arrays included.
     */
    val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(${"RSIEvent.ResetAdjustSessionCallback"})"

    override fun fromJson(reader: JsonReader): RSIEvent.ResetAdjustSessionCallback {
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
        // A new instance per call; nothing read from the object reaches it.
        return RSIEvent.ResetAdjustSessionCallback()
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.ResetAdjustSessionCallback?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.endObject()
    }
}
