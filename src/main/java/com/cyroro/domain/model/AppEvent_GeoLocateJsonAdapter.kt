/*
 * Reads and writes an AppEvent.GeoLocate as a JSON object with a "type" string and a "value"
 * object. The "value" body goes to the Moshi adapter for AppEvent.GeoLocate.Payload. fromJson
 * walks the object's keys once and keeps the last value seen for each key. It builds the event
 * only after endObject, so both keys must be present and non-null. toJson writes both keys in a
 * fixed order.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppEvent_GeoLocateJsonAdapter(moshi: Moshi) : JsonAdapter<AppEvent.GeoLocate>() {
  /**
   * Index order matters: selectName returns 0 for "type" and 1 for "value", which matches the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val payloadAdapter: JsonAdapter<AppEvent.GeoLocate.Payload> =
      moshi.adapter(AppEvent.GeoLocate.Payload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): AppEvent.GeoLocate? {
    var type: String? = null
    var payload: AppEvent.GeoLocate.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        1 -> {
          payload = payloadAdapter.fromJson(reader) ?: throw unexpectedNull("payload", "value", reader)
        }
        -1 -> {
          // An unknown key is skipped as a name and a value together, so the reader is left at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppEvent.GeoLocate(
        type = type ?: throw missingProperty("type", "type", reader),
        payload = payload ?: throw missingProperty("payload", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppEvent.GeoLocate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AppEvent.GeoLocate").append(')')
    }
}
