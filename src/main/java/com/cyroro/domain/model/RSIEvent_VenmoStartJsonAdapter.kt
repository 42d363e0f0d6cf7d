/*
 * Reads and writes an RSIEvent.VenmoStart as a JSON object with one required key, "payload". The
 * nested value goes to whatever adapter Moshi supplies for RSIEvent.VenmoStart.Payload. Reading
 * skips unrecognised keys and builds the event only after the whole object is consumed.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_VenmoStartJsonAdapter(moshi: Moshi) :
  JsonAdapter<RSIEvent.VenmoStart>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val payloadAdapter: JsonAdapter<RSIEvent.VenmoStart.Payload> =
      moshi.adapter(RSIEvent.VenmoStart.Payload::class.java, emptySet(), "payload")

  override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.VenmoStart)"

  override fun fromJson(reader: JsonReader): RSIEvent.VenmoStart {
    var payload: RSIEvent.VenmoStart.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in options, so 0 means "payload" and -1 means any other
      // name; a repeated payload key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
         }
      }
    }
    reader.endObject()
    // A JSON null for payload has already thrown above; an absent key leaves payload null, so it
    // throws here instead.
    return RSIEvent.VenmoStart(
      payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RSIEvent.VenmoStart?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }
}
