/*
 * Converts AppEvent.GeoLocate.Payload to and from a JSON object whose keys differ from the
 * property names. "supplementary" feeds isSupplementary, "metaData" feeds result, and
 * "responseCode" keeps its name. One string adapter serves both string fields, and a boolean
 * adapter serves the flag. All three keys are required and must be non-null when reading. A
 * missing key is reported by missingProperty only after the whole object has been consumed.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppEvent_GeoLocate_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AppEvent.GeoLocate.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "supplementary", "metaData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isSupplementary")

  override fun fromJson(reader: JsonReader): AppEvent.GeoLocate.Payload? {
    var responseCode: String? = null
    var isSupplementary: Boolean? = null
    // Holds the value of the "metaData" key; it is named result to match the Payload constructor
    // parameter it is passed to.
    var result: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          responseCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("responseCode", "responseCode",
              reader)
        }
        1 -> {
          isSupplementary = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isSupplementary",
              "supplementary", reader)
        }
        2 -> {
          // Both the property name and the JSON key go into the error, so a null "metaData" is
          // reported under both of its names.
          result = stringAdapter.fromJson(reader) ?: throw unexpectedNull("result", "metaData", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppEvent.GeoLocate.Payload(
        responseCode = responseCode ?: throw missingProperty("responseCode", "responseCode", reader),
        isSupplementary = isSupplementary ?: throw missingProperty("isSupplementary", "supplementary", reader),
        result = result ?: throw missingProperty("result", "metaData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppEvent.GeoLocate.Payload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    stringAdapter.toJson(writer, value.responseCode)
    writer.name("supplementary")
    booleanAdapter.toJson(writer, value.isSupplementary)
    writer.name("metaData")
    // The result property is written back under "metaData", so reading and then writing keeps the
    // same JSON key.
    stringAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AppEvent.GeoLocate.Payload").append(')')
    }
}
