/*
 * Converts RSIEvent.VenmoStart.Payload to and from a JSON object holding one required string,
 * clientToken, whose value Moshi's String adapter handles. Other keys are skipped while reading,
 * and writing emits only clientToken.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_VenmoStart_PayloadJsonAdapter(moshi: Moshi) :
  JsonAdapter<RSIEvent.VenmoStart.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientToken")

  private val clientTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "clientToken")

  override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.VenmoStart.Payload)"

  override fun fromJson(reader: JsonReader): RSIEvent.VenmoStart.Payload {
    var clientToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null clientToken throws here, while a missing one is caught after endObject;
        // for {"clientToken":"a","clientToken":"b"} the value kept is "b".
        0 -> clientToken = clientTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientToken",
            "clientToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
         }
      }
    }
    reader.endObject()
    // The constructor runs only once clientToken is known to be non-null, so partly read input
    // never yields a Payload.
    return RSIEvent.VenmoStart.Payload(
      clientToken = clientToken ?: throw Util.missingProperty("clientToken", "clientToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RSIEvent.VenmoStart.Payload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientToken")
    clientTokenAdapter.toJson(writer, value.clientToken)
    writer.endObject()
  }
}
