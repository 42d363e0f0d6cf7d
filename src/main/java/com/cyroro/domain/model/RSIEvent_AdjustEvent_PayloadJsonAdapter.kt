/*
 * Converts RSIEvent.AdjustEvent.Payload to and from a JSON object with three required members: the
 * string "eventToken", the boolean "isRevenue" and the nested object "eventData". Each member type
 * gets its own adapter from Moshi at construction. The eventData adapter is the one Moshi resolves
 * for RSIEvent.AdjustEvent.EventData, which reads amount and currency. fromJson fills three
 * nullable locals in whatever order the members arrive, skips unknown names, and after the object
 * closes checks them in the order eventToken, isRevenue, eventData. toJson writes them in that
 * same order.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RSIEvent_AdjustEvent_PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RSIEvent.AdjustEvent.Payload>() {
    /**
     * selectName indices: 0 is eventToken, 1 is isRevenue, 2 is eventData; the when branches below
     * match these positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("eventToken",
            "isRevenue",
            "eventData")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventToken")

    /**
     * Uses Moshi's adapter for the primitive boolean type; javaPrimitiveType is non-null for
     * Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isRevenue"
    )

    private val eventDataAdapter: JsonAdapter<RSIEvent.AdjustEvent.EventData> =
        moshi.adapter(
            RSIEvent.AdjustEvent.EventData::class.java,
            emptySet(), "eventData"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RSIEvent.AdjustEvent.Payload {
        var eventToken: String? = null
        // Nullable so that an absent "isRevenue" can be told apart from false.
        var isRevenue: Boolean? = null
        var eventData: RSIEvent.AdjustEvent.EventData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventToken", "eventToken", reader)
                1 -> isRevenue = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRevenue", "isRevenue", reader)
                // Delegates the whole nested object; its own missing-member checks fire inside
                // this call.
                2 -> eventData = eventDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventData", "eventData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example,
        // {"eventToken":"t","isRevenue":true,"eventData":{"amount":1.5,"currency":"c"}} builds a
        // Payload. If both eventToken and isRevenue are missing, only the eventToken error is
        // reported.
        return RSIEvent.AdjustEvent.Payload(
            eventToken = eventToken ?: throw Util.missingProperty("eventToken", "eventToken", reader),
            isRevenue = isRevenue ?: throw Util.missingProperty("isRevenue", "isRevenue", reader),
            eventData = eventData ?: throw Util.missingProperty("eventData", "eventData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.AdjustEvent.Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all three keys in fixed order, with eventData nested through its adapter.
        writer.beginObject()
        writer.name("eventToken")
        stringAdapter.toJson(writer, value.eventToken)
        writer.name("isRevenue")
        booleanAdapter.toJson(writer, value.isRevenue)
        writer.name("eventData")
        eventDataAdapter.toJson(writer, value.eventData)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RSIEvent.AdjustEvent.Payload)"
    }
}
