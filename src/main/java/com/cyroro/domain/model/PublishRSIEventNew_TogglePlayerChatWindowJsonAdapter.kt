/*
 * Converts a PublishRSIEventNew.TogglePlayerChatWindow to and from a JSON object whose only
 * recognised member is the string "type". fromJson walks the object's names against the options
 * table, keeps the "type" value, skips every other member, and builds the event once the object
 * closes. toJson writes the same single member back. Both directions share one String adapter that
 * is resolved from the Moshi instance when the adapter is constructed.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PublishRSIEventNew_TogglePlayerChatWindowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublishRSIEventNew.TogglePlayerChatWindow>() {
    /**
     * Name table for selectName: "type" matches as index 0, and any other name comes back as -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PublishRSIEventNew.TogglePlayerChatWindow {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "type" fails here at once, before the missing check. If "type"
                // appears twice, the later value replaces the earlier one.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 it has not consumed the name, so skipName has to
                    // run before skipValue can discard the member's value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that closes without "type" throws here, so {} is rejected while
        // {"type":"t","extra":1} yields type "t".
        return PublishRSIEventNew.TogglePlayerChatWindow(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublishRSIEventNew.TogglePlayerChatWindow?) {
        // Null is refused outright; a caller that must write null has to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublishRSIEventNew.TogglePlayerChatWindow)"
    }
}
