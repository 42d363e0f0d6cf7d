/*
 * Converts DetailsResponse to and from a JSON object with three double keys, lat, lon and acc.
 * fromJson puts each value into a nullable slot, in any order, and builds the object only when all
 * three are present. toJson writes them back in that fixed order.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [DetailsResponse].
 */
internal class DetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "acc")

  /**
   * One primitive double adapter serves all three keys; the lat name passed to Moshi is only a
   * label.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  override fun fromJson(reader: JsonReader): DetailsResponse {
    var lat: Double? = null
    var lon: Double? = null
    var acc: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The double adapter reads an integer such as 5 as 5.0; a JSON null for any of the three
      // keys fails instead of being stored.
      when (reader.selectName(options)) {
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
            reader)

        1 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon",
            reader)

        2 -> acc = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acc", "acc",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"lat":1.5,"lon":2} reaches this point with acc still null, so missingProperty is
    // thrown for acc.
    return DetailsResponse(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        acc = acc ?: throw Util.missingProperty("acc", "acc", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.name("acc")
    doubleAdapter.toJson(writer, value_.acc)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"DetailsResponse"})"
}
