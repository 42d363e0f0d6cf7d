/*
 * Reads and writes a promo-modal event as a JSON object whose only known key, "payload", is handed
 * to the adapter Moshi returns for the promo payload type. Other keys are skipped. The payload is
 * required: a JSON null throws unexpectedNull while the key is read, and a missing key throws
 * missingProperty once the object is closed.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_OpenPromoModalJsonAdapter(moshi: Moshi) : JsonAdapter<RSIEvent.OpenPromoModal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter = moshi.adapter<RSIEvent.OpenPromoModal.Payload>(
        RSIEvent.OpenPromoModal.Payload::class.java,
        emptySet(),
        "payload",
    )

    override fun fromJson(reader: JsonReader): RSIEvent.OpenPromoModal {
                var payload: RSIEvent.OpenPromoModal.Payload? = null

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
        // This check runs after endObject, so it covers the whole object.
        return RSIEvent.OpenPromoModal(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.OpenPromoModal?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.OpenPromoModal)"
}
