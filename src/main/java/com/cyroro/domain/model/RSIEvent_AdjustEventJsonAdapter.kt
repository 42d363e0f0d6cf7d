/*
 * Reads and writes RSIEvent.AdjustEvent as a JSON object holding one required nested object,
 * "payload". The nested object is handled entirely by the adapter Moshi returns for
 * RSIEvent.AdjustEvent.Payload, which in turn reads eventToken, isRevenue and eventData. This
 * adapter only locates the member, skips unknown ones, and enforces that "payload" is present and
 * not null.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RSIEvent_AdjustEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RSIEvent.AdjustEvent>() {
    /**
     * "payload" is the only matched name, at index 0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("payload")

    /**
     * Resolved once at construction and reused for every read and write of the nested payload.
     */
    private val payloadAdapter: JsonAdapter<RSIEvent.AdjustEvent.Payload> =
        moshi.adapter(RSIEvent.AdjustEvent.Payload::class.java, emptySet(), "payload")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RSIEvent.AdjustEvent {
        var payload: RSIEvent.AdjustEvent.Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Payload adapter consumes the entire nested object; a JSON null there throws
                // instead.
                0 -> payload = payloadAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "payload", such as {"type":"x"}, throws here after its members have
        // been skipped.
        return RSIEvent.AdjustEvent(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.AdjustEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes {"payload":{...}}, with the nested body produced by the Payload adapter.
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RSIEvent.AdjustEvent)"
    }
}
