/*
 * Reads and writes a BottomSheetModalClosed event as a JSON object with the keys "type" and
 * "value". The string goes through a String adapter, and the nested object goes through a Payload
 * adapter taken from the same Moshi instance. fromJson collects both keys in any order and builds
 * the event only once the whole object has been read. toJson writes type and then value, and it
 * rejects a null event.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishRSIEventNew_BottomSheetModalClosedJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PublishRSIEventNew.BottomSheetModalClosed>() {
    /**
     * selectName returns 0 for "type", 1 for "value" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String>

    private val payloadAdapter: JsonAdapter<PublishRSIEventNew.BottomSheetModalClosed.Payload>

    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "type")
        payloadAdapter = moshi.adapter(PublishRSIEventNew.BottomSheetModalClosed.Payload::class.java, emptySet, "value")
    }

    override fun toString(): String = "GeneratedJsonAdapter(PublishRSIEventNew.BottomSheetModalClosed)"

    override fun fromJson(reader: JsonReader): PublishRSIEventNew.BottomSheetModalClosed {
        var type: String? = null
        var valueVar: PublishRSIEventNew.BottomSheetModalClosed.Payload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one. An explicit
                    // JSON null throws instead of being stored.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    valueVar = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"type":"t"} arrives here with valueVar still null, so it throws
        // missingProperty for "value".
        return PublishRSIEventNew.BottomSheetModalClosed(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = valueVar ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PublishRSIEventNew.BottomSheetModalClosed?) {
        if (value_ == null) {
            // Wrapping the adapter with nullSafe() writes a null event as JSON null instead of
            // throwing.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        payloadAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
