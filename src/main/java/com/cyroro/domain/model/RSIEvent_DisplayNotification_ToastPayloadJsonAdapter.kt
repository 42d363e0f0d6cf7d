/*
 * Converts a toast notification payload between JSON and its Kotlin object. The JSON key "data"
 * maps to the notification property and goes through the ToastNotification adapter, while "type"
 * is a plain string; both are required. Reading gathers each value into a local while scanning the
 * object and builds the payload only after endObject. Writing emits "data" and then "type".
 */
package com.cyroro.domain.model

import com.cyroro.domain.model.notification.ToastNotification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_DisplayNotification_ToastPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<RSIEvent.DisplayNotification.ToastPayload>() {
    /**
     * Option indexes follow this order: 0 is "data" and 1 is "type"; selectName returns -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "type")

    /**
     * The property is named notification but its JSON key is "data"; the error calls below pass
     * the property name first and the JSON name second.
     */
    private val notificationAdapter = moshi.adapter<ToastNotification>(
        ToastNotification::class.java,
        emptySet(),
        "notification",
    )

    private val typeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): RSIEvent.DisplayNotification.ToastPayload {
                var notification: ToastNotification? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null fails here straight away; an absent key is reported only after the
                // object is closed.
                0 -> {
                    notification =
                        this.notificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "notification",
                            "data",
                            reader,
                        )
                }
                1 -> {
                    type =
                        this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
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
        // If both keys are absent, the notification check runs first, so the error names
        // notification and "data".
        return RSIEvent.DisplayNotification.ToastPayload(
            notification = notification ?: throw Util.missingProperty("notification", "data", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.DisplayNotification.ToastPayload?) {
        // Null values are refused; a caller that needs to write null has to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.notificationAdapter.toJson(writer, value.notification)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.DisplayNotification.ToastPayload)"
}
