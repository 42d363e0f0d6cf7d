/*
 * Converts TechnicalErrorRequest to and from a JSON object with eventTime, errorCode, errorMessage
 * and details. The Date adapter and a single String adapter are fetched once from the given Moshi
 * in the constructor, and the String adapter serves all three text fields. fromJson scans keys in
 * any order into nullable locals and validates them only after endObject, so every one of the four
 * fields must be present and non-null.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class TechnicalErrorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TechnicalErrorRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventTime", "errorCode", "errorMessage", "details")
    private val eventTimeAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "eventTime")
    /**
     * Shared by errorCode, errorMessage and details, even though it is requested under the
     * errorCode name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): TechnicalErrorRequest {
        reader.beginObject()
        var eventTime: Date? = null
        var errorCode: String? = null
        var errorMessage: String? = null
        var details: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key holding JSON null fails at once through unexpectedNull, while an absent
                // key is caught later by missingProperty.
                0 -> eventTime = eventTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTime",
                    "eventTime", reader)
                1 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                    "errorCode", reader)
                2 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
                    "errorMessage", reader)
                3 -> details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
                    "details", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so for input holding only eventTime and errorCode the
        // exception names errorMessage, not details.
        return TechnicalErrorRequest(
            eventTime = eventTime ?: throw Util.missingProperty("eventTime", "eventTime", reader),
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
            details = details ?: throw Util.missingProperty("details", "details", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TechnicalErrorRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, whatever order they arrived in.
        writer.beginObject()
        writer.name("eventTime")
        eventTimeAdapter.toJson(writer, value.eventTime)
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("details")
        stringAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TechnicalErrorRequest)"
}
