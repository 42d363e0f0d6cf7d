/*
 * Converts between JSON objects and DynamicNextByResponse values, and both long fields go through
 * one shared Long adapter. fromJson walks the object key by key, matching names against a fixed
 * options table, and builds the result only after endObject, so both values must have appeared.
 * toJson writes the two keys in a fixed order. A null input to toJson, a JSON null field or a
 * missing field each end in an exception.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DynamicNextByResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DynamicNextByResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minNextBy", "minGeoLocationDiff")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "minNextBy")

  override fun fromJson(reader: JsonReader): DynamicNextByResponse {
    var _reader: JsonReader = reader
    var minNextBy: Long? = null
    var minGeoLocationDiff: Long? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // selectName gives 0 for minNextBy, 1 for minGeoLocationDiff and -1 for any other key, and a
      // repeated key simply overwrites the earlier value.
      when (_reader.selectName(options)) {
        0 -> minNextBy = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("minNextBy",
            "minNextBy", _reader)
        1 -> minGeoLocationDiff = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
            "minGeoLocationDiff", "minGeoLocationDiff", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return DynamicNextByResponse(
        minNextBy = minNextBy ?: throw Util.missingProperty("minNextBy", "minNextBy", _reader),
        minGeoLocationDiff = minGeoLocationDiff ?: throw Util.missingProperty(
            "minGeoLocationDiff", "minGeoLocationDiff", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DynamicNextByResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minNextBy")
    longAdapter.toJson(writer, value_.minNextBy)
    writer.name("minGeoLocationDiff")
    longAdapter.toJson(writer, value_.minGeoLocationDiff)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"DynamicNextByResponse"})"
}
