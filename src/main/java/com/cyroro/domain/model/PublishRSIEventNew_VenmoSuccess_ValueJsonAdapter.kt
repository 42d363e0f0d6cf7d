/*
 * Converts PublishRSIEventNew.VenmoSuccess.Value to and from a JSON object whose one required
 * member is the string "nonce". fromJson scans the members, keeps "nonce", discards the rest, and
 * fails if "nonce" is null or never appears. toJson writes back just that one member.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PublishRSIEventNew_VenmoSuccess_ValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublishRSIEventNew.VenmoSuccess.Value>() {
    /**
     * Only "nonce" is recognised, at index 0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nonce")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "nonce"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PublishRSIEventNew.VenmoSuccess.Value {
        var nonce: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null nonce is rejected here with the property and key named.
                0 -> nonce = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nonce", "nonce", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra members are skipped, so {"nonce":"n","other":{}} still reads to nonce
                    // "n".
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} reaches this point with nonce still null and throws a missing-property error.
        return PublishRSIEventNew.VenmoSuccess.Value(
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublishRSIEventNew.VenmoSuccess.Value?) {
        // Null input is refused; nullSafe() is needed to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nonce")
        stringAdapter.toJson(writer, value.nonce)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublishRSIEventNew.VenmoSuccess.Value)"
    }
}
