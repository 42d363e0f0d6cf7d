/*
 * Reads and writes a jurisdiction-selection event whose single known key, "payload", is a JSON
 * object kept as Map<String, String>. Reading scans the object, skipping other keys, and then
 * requires a payload. A JSON null throws unexpectedNull during the scan, and an absent key throws
 * missingProperty after endObject. Writing emits the one key.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RSIEvent_OpenJurisdictionSelectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<RSIEvent.OpenJurisdictionSelection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    /**
     * Types.newParameterizedType supplies the full Map<String, String> type, since Map::class.java
     * alone carries no key or value types; this makes Moshi read each map value with its string
     * adapter.
     */
    private val payloadAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "payload",
    )

    override fun fromJson(reader: JsonReader): RSIEvent.OpenJurisdictionSelection {
                var payload: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "payload" key is read again and its last value wins; an empty JSON object
            // is a valid, empty map.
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
        return RSIEvent.OpenJurisdictionSelection(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.OpenJurisdictionSelection?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.OpenJurisdictionSelection)"
}
