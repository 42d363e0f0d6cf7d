/*
 * Converts GeoPackageRequest to and from a JSON object with the keys geoPackage and primary, each
 * read through its own adapter from Moshi. fromJson stores each matched value in a nullable local,
 * skips unknown keys and builds the request only after the object is closed. A value that is
 * absent or JSON null therefore ends in an exception rather than a default. toJson writes both
 * keys in a fixed order.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeoPackageRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeoPackageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geoPackage", "primary")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "geoPackage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "primary")

  override fun fromJson(reader: JsonReader): GeoPackageRequest {
    var _reader: JsonReader = reader
    var geoPackage: String? = null
    var primary: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> geoPackage = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("geoPackage",
            "geoPackage", _reader)
        1 -> primary = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("primary",
            "primary", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // With input {"geoPackage":"abc"}, the loop ends with primary still null, and missingProperty
    // throws here instead of assuming false.
    return GeoPackageRequest(
        geoPackage = geoPackage ?: throw Util.missingProperty("geoPackage", "geoPackage", _reader),
        primary = primary ?: throw Util.missingProperty("primary", "primary", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GeoPackageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geoPackage")
    stringAdapter.toJson(writer, value_.geoPackage)
    writer.name("primary")
    booleanAdapter.toJson(writer, value_.primary)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"GeoPackageRequest"})"
}
