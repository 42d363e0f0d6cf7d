/*
 * Reads and writes a display-notification event as a JSON object whose only known key, "payload",
 * is handed to the adapter Moshi returns for the notification payload type. The payload is
 * required. A JSON null fails with unexpectedNull as soon as the key is read, while a missing key
 * fails with missingProperty only after the whole object has been consumed. Any other keys are
 * skipped.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_DisplayNotificationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RSIEvent.DisplayNotification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter = moshi.adapter<RSIEvent.DisplayNotification.NotificationPayload>(
        RSIEvent.DisplayNotification.NotificationPayload::class.java,
        emptySet(),
        "payload",
    )

    override fun fromJson(reader: JsonReader): RSIEvent.DisplayNotification {
                var payload: RSIEvent.DisplayNotification.NotificationPayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped by name and value; if "payload" appears twice it is read
            // twice and the last value wins.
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
        // With the key absent, the error is raised here, after endObject, so the reader has
        // already consumed the rest of the object.
        return RSIEvent.DisplayNotification(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.DisplayNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        this.payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.DisplayNotification)"
}
