/*
 * Converts GeoLocationConfigurationResponse to and from a JSON object with the keys dynamicNextBy
 * and enableDynamicNextByAndroid. The list goes through a parameterized List adapter from Moshi,
 * which passes each element to the DynamicNextByResponse adapter, and the flag goes through a
 * Boolean adapter. Reading fails when either key is absent or null, and unknown keys are skipped.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GeoLocationConfigurationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeoLocationConfigurationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dynamicNextBy",
      "enableDynamicNextByAndroid")

  private val listAdapter: JsonAdapter<List<DynamicNextByResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      com.cyroro.data.network.model.DynamicNextByResponse::class.java), emptySet(), "dynamicNextBy")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enableDynamicNextByAndroid")

  override fun fromJson(reader: JsonReader): GeoLocationConfigurationResponse {
    var _reader: JsonReader = reader
    var dynamicNextBy: List<DynamicNextByResponse>? = null
    var enableDynamicNextByAndroid: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A list element that fails to parse, such as an entry missing minNextBy, aborts the whole
        // configuration, not just that element.
        0 -> dynamicNextBy = listAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
            "dynamicNextBy", "dynamicNextBy", _reader)
        1 -> enableDynamicNextByAndroid = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("enableDynamicNextByAndroid", "enableDynamicNextByAndroid", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader sits after this object when a list or
    // parent adapter continues.
    _reader.endObject()
    return GeoLocationConfigurationResponse(
        dynamicNextBy = dynamicNextBy ?: throw Util.missingProperty("dynamicNextBy", "dynamicNextBy", _reader),
        enableDynamicNextByAndroid = enableDynamicNextByAndroid ?: throw Util.missingProperty("enableDynamicNextByAndroid", "enableDynamicNextByAndroid", _reader)
    )
  }

  /**
   * Keys are always written list first and flag second, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: GeoLocationConfigurationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dynamicNextBy")
    listAdapter.toJson(writer, value_.dynamicNextBy)
    writer.name("enableDynamicNextByAndroid")
    booleanAdapter.toJson(writer, value_.enableDynamicNextByAndroid)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"GeoLocationConfigurationResponse"})"
}
