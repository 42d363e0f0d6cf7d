/*
 * Converts BottomSheetModalOpened.Payload to and from a JSON object whose only recognised key,
 * "identifier", holds a string. Other keys are skipped on read. A missing identifier or an
 * explicit null makes fromJson throw, and toJson writes only that one key.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishRSIEventNew_BottomSheetModalOpened_PayloadJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PublishRSIEventNew.BottomSheetModalOpened.Payload>() {
    /**
     * selectName returns 0 for "identifier" and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier")

    private val stringAdapter: JsonAdapter<String>

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "identifier")
    }

    override fun toString(): String = "GeneratedJsonAdapter(PublishRSIEventNew.BottomSheetModalOpened.Payload)"

    override fun fromJson(reader: JsonReader): PublishRSIEventNew.BottomSheetModalOpened.Payload {
        var identifier: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"identifier":"sheet","x":1} skips x and returns Payload("sheet").
        return PublishRSIEventNew.BottomSheetModalOpened.Payload(
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PublishRSIEventNew.BottomSheetModalOpened.Payload?) {
        // Wrapping this adapter with nullSafe() writes a null payload as JSON null instead of
        // throwing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.endObject()
    }
}
