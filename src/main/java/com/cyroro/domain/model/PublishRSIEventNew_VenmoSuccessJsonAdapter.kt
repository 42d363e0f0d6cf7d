/*
 * Maps PublishRSIEventNew.VenmoSuccess to a JSON object with a string "type" and a nested object
 * "value". The nested object is delegated to the adapter that Moshi resolves for
 * VenmoSuccess.Value, which reads a single "nonce". fromJson collects both members in any order,
 * ignores unknown ones, and throws if either is null or absent. toJson writes type, then value.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PublishRSIEventNew_VenmoSuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublishRSIEventNew.VenmoSuccess>() {
    /**
     * selectName returns 0 for "type" and 1 for "value"; the branches below rely on these indices.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type",
            "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * Fetched once in the constructor, so nested parsing errors come from the VenmoSuccess.Value
     * adapter's own checks.
     */
    private val valueAdapter: JsonAdapter<PublishRSIEventNew.VenmoSuccess.Value> =
        moshi.adapter(
            PublishRSIEventNew.VenmoSuccess.Value::class.java,
            emptySet(), "value"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PublishRSIEventNew.VenmoSuccess {
        var type: String? = null
        // Null here after the loop means no "value" member was read, which the constructor call
        // then rejects.
        var value_: PublishRSIEventNew.VenmoSuccess.Value? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // Hands the reader to the nested adapter positioned at the "value" object; that
                // adapter consumes the whole object, including its closing brace.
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
        // For example, {"type":"s","value":{"nonce":"n"}} builds a VenmoSuccess with type "s" and
        // a Value holding nonce "n". If "type" is missing, the error names type before value is
        // checked.
        return PublishRSIEventNew.VenmoSuccess(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublishRSIEventNew.VenmoSuccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order type then value.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublishRSIEventNew.VenmoSuccess)"
    }
}
