/*
 * Maps LogResponse to and from a JSON object holding only the key response. fromJson skips every
 * other key, rejects an explicit null and reports a missing key after the object closes. toJson
 * writes the one property back under the same name.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("response")

  private val responseAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "response")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LogResponse").append(')') }

  /**
   * Duplicate response keys leave the last value read, and an empty object ends in
   * missingProperty.
   */
  override fun fromJson(reader: JsonReader): LogResponse {
    var response: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> response = responseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "response",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogResponse(
        response = response ?: throw Util.missingProperty("response", "response", reader),
    )
  }

  /**
   * Passing null throws here. Callers needing JSON null must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: LogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response")
    responseAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
