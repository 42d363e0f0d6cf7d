/*
 * Maps PublishRSIEventNew.VenmoError to a JSON object with a string "type" and a nested object
 * "value". The "type" member goes through a String adapter. The "value" member is handed to
 * whatever adapter Moshi supplies for VenmoError.Value, so the rules for that nested object live
 * in that adapter, not here. Both members are required on read and always written, in the order
 * type then value.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PublishRSIEventNew_VenmoErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublishRSIEventNew.VenmoError>() {
    /**
     * Index 0 is "type" and index 1 is "value"; the when branches below depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type",
            "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * Resolved once at construction, so every nested "value" object is decoded and encoded by the
     * same Moshi-supplied adapter.
     */
    private val valueAdapter: JsonAdapter<PublishRSIEventNew.VenmoError.Value> =
        moshi.adapter(
            PublishRSIEventNew.VenmoError.Value::class.java,
            emptySet(), "value"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PublishRSIEventNew.VenmoError {
        var type: String? = null
        // Stays null until a "value" member is read; null after the loop means the member was
        // absent.
        var value_: PublishRSIEventNew.VenmoError.Value? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null for "value" throws here, reporting property value__ and JSON name
                // value.
                1 -> value_ = valueAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order: {} reports the missing "type" first, while
        // {"type":"e"} passes type and then fails on value.
        return PublishRSIEventNew.VenmoError(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublishRSIEventNew.VenmoError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed as type then value, whatever order the input used.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublishRSIEventNew.VenmoError)"
    }
}
