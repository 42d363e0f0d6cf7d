/*
 * Reads and writes RSIEvent.CloseBottomSheetModal as a JSON object with one required member,
 * "payload", whose contents are handled by the adapter Moshi supplies for
 * RSIEvent.CloseBottomSheetModal.Payload. fromJson finds "payload", skips anything else, and
 * throws on a null or absent payload. toJson wraps the nested payload back in a single-member
 * object.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RSIEvent_CloseBottomSheetModalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RSIEvent.CloseBottomSheetModal>() {
    /**
     * Only "payload" matches, at index 0; other keys are skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("payload")

    /**
     * Looked up once when the adapter is built; nested decoding rules belong to that adapter.
     */
    private val payloadAdapter: JsonAdapter<RSIEvent.CloseBottomSheetModal.Payload> =
        moshi.adapter(
            RSIEvent.CloseBottomSheetModal.Payload::class.java,
            emptySet(), "payload"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RSIEvent.CloseBottomSheetModal {
        var payload: RSIEvent.CloseBottomSheetModal.Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter reads through the payload object's closing brace, so the loop
                // continues with the next member of the outer object.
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
        // With no "payload" member, for example {}, the event cannot be built and a
        // missing-property error naming payload is thrown.
        return RSIEvent.CloseBottomSheetModal(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.CloseBottomSheetModal?) {
        // A null event cannot be written here; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * Only changes how the adapter describes itself when printed; reading and writing do not use
     * it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RSIEvent.CloseBottomSheetModal)"
    }
}
