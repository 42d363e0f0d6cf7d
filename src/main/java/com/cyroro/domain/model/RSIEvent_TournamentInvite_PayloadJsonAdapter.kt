/*
 * Converts the TournamentInvite payload: two required ints and a required Date. The JSON key
 * unregistrationEndTime maps onto the Kotlin property endTime, so both names appear in error
 * reports and toJson writes the JSON name back. The Date adapter is requested from Moshi at
 * construction, so the Moshi instance passed in must be able to supply one.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class RSIEvent_TournamentInvite_PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.TournamentInvite.Payload>() {
    val options: JsonReader.Options = JsonReader.Options.of("secondsBeforeStart", "eventId",
        "unregistrationEndTime")

    /**
     * Requested for the primitive int type; this one adapter decodes both secondsBeforeStart and
     * eventId.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "secondsBeforeStart")

    /**
     * The name given is the Kotlin property endTime, not the JSON key unregistrationEndTime.
     */
    val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "endTime")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"RSIEvent.TournamentInvite.Payload"})"

    override fun fromJson(reader: JsonReader): RSIEvent.TournamentInvite.Payload {
        var secondsBeforeStart: Int? = null
        var eventId: Int? = null
        var endTime: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    secondsBeforeStart = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("secondsBeforeStart", "secondsBeforeStart", reader)
                }
                1 -> {
                    eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                        "eventId", reader)
                }
                2 -> {
                    // The error helpers take the Kotlin property first and the JSON name second,
                    // so a null here is reported with both endTime and unregistrationEndTime.
                    endTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                        "unregistrationEndTime", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in the order secondsBeforeStart, eventId, endTime; for {"eventId":7} the first
        // missing field reported is secondsBeforeStart.
        return RSIEvent.TournamentInvite.Payload(
            secondsBeforeStart = secondsBeforeStart ?: throw
                    Util.missingProperty("secondsBeforeStart", "secondsBeforeStart", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "unregistrationEndTime",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.TournamentInvite.Payload?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("secondsBeforeStart")
        intAdapter.toJson(writer, value.secondsBeforeStart)
        writer.name("eventId")
        intAdapter.toJson(writer, value.eventId)
        // Written under the JSON name, so a Payload read from unregistrationEndTime goes back out
        // under the same key.
        writer.name("unregistrationEndTime")
        dateAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }
}
