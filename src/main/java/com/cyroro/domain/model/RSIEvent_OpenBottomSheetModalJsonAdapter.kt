/*
 * Reads and writes an open-bottom-sheet event as a JSON object whose only known key, "payload", is
 * handed to the adapter Moshi returns for that event's payload type. Other keys are skipped. The
 * payload is required: a JSON null throws unexpectedNull while the key is read, and a missing key
 * throws missingProperty after endObject.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_OpenBottomSheetModalJsonAdapter(moshi: Moshi) :
    JsonAdapter<RSIEvent.OpenBottomSheetModal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter = moshi.adapter<RSIEvent.OpenBottomSheetModal.Payload>(
        RSIEvent.OpenBottomSheetModal.Payload::class.java,
        emptySet(),
        "payload",
    )

    override fun fromJson(reader: JsonReader): RSIEvent.OpenBottomSheetModal {
                var payload: RSIEvent.OpenBottomSheetModal.Payload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "payload" key is read again and its last value wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    payload =
                        this.payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader,
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only once the object has been closed, so it covers the whole object
        // rather than a prefix.
        return RSIEvent.OpenBottomSheetModal(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.OpenBottomSheetModal?) {
        // Null values are refused; a caller that needs to write null has to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        this.payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.OpenBottomSheetModal)"
}
