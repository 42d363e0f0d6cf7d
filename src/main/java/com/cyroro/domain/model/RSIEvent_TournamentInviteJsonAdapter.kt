/*
 * Maps the TournamentInvite event to a JSON object with one required "payload" member, whose
 * contents are left to the TournamentInvite.Payload adapter looked up from Moshi when this adapter
 * is constructed. Reading tolerates extra keys and any key order; writing outputs exactly the
 * payload key.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_TournamentInviteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.TournamentInvite>() {
    /**
     * Only "payload" can match, at index 0; selectName returns -1 for every other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("payload")

    val payloadAdapter: JsonAdapter<RSIEvent.TournamentInvite.Payload> =
        moshi.adapter(RSIEvent.TournamentInvite.Payload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(${"RSIEvent.TournamentInvite"})"

    override fun fromJson(reader: JsonReader): RSIEvent.TournamentInvite {
        var payload: RSIEvent.TournamentInvite.Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for payload throws unexpectedNull; an error inside the nested
                    // object propagates from the inner adapter.
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                        "payload", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a payload key throws missingProperty here.
        return RSIEvent.TournamentInvite(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.TournamentInvite?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
