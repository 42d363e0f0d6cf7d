/*
 * Maps a BottomSheetModalOpened event to and from a JSON object holding "type" and a nested
 * "value" Payload, using String and Payload adapters fetched once from Moshi in init. fromJson
 * accepts the two keys in any order and ignores any others. It throws if either key is missing or
 * null. toJson writes type before value.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishRSIEventNew_BottomSheetModalOpenedJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PublishRSIEventNew.BottomSheetModalOpened>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String>

    private val payloadAdapter: JsonAdapter<PublishRSIEventNew.BottomSheetModalOpened.Payload>

    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "type")
        payloadAdapter = moshi.adapter(PublishRSIEventNew.BottomSheetModalOpened.Payload::class.java, emptySet, "value")
    }

    override fun toString(): String = "GeneratedJsonAdapter(PublishRSIEventNew.BottomSheetModalOpened)"

    override fun fromJson(reader: JsonReader): PublishRSIEventNew.BottomSheetModalOpened {
        var type: String? = null
        var valueVar: PublishRSIEventNew.BottomSheetModalOpened.Payload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // payloadAdapter reads the whole nested object and throws on its own if
                    // "identifier" is missing inside it.
                    valueVar = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
            }
        }
        reader.endObject()
        // Keys are checked only after endObject, so {"value":{...}} on its own fails with
        // missingProperty for "type".
        return PublishRSIEventNew.BottomSheetModalOpened(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = valueVar ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PublishRSIEventNew.BottomSheetModalOpened?) {
        if (value_ == null) {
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
