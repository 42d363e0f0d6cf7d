/*
 * Reads and writes an event whose JSON form is an object holding a single required "payload"
 * object, handing that inner object to the Payload adapter obtained from Moshi at construction.
 * fromJson walks the keys once, skips unknown ones and checks presence only after endObject, so
 * key order does not matter.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_OpenGarsavexJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.OpenGarsavex>() {
    /**
     * Index 0 is the only name selectName can match here; any other key yields -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("payload")

    val payloadAdapter: JsonAdapter<RSIEvent.OpenGarsavex.Payload> =
        moshi.adapter(RSIEvent.OpenGarsavex.Payload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(${"RSIEvent.OpenGarsavex"})"

    override fun fromJson(reader: JsonReader): RSIEvent.OpenGarsavex {
        var payload: RSIEvent.OpenGarsavex.Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once; a repeated key overwrites the earlier
                    // payload.
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                        "payload", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RSIEvent.OpenGarsavex(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.OpenGarsavex?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
