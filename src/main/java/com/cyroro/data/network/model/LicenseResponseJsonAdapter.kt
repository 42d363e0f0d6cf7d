/*
 * Reads and writes LicenseResponse as a JSON object with four required keys. fromJson collects
 * values in any order, ignores unknown keys and builds the object only once the whole object has
 * been read. toJson emits the keys in declaration order, and neither method uses reflection or a
 * defaults mask.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Date

class LicenseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LicenseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "expires",
      "retrieved", "license")

  /**
   * One String adapter serves both responseCode and license. The name argument only identifies the
   * first property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "responseCode")

  /**
   * Shared by expires and retrieved, so both dates use whatever Date adapter the Moshi instance
   * provides.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "expires")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LicenseResponse").append(')') }

  override fun fromJson(reader: JsonReader): LicenseResponse {
    var responseCode: String? = null
    var expires: Date? = null
    var retrieved: Date? = null
    var license: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may repeat. A later occurrence overwrites the earlier value, and an explicit null for
      // any key throws at once.
      when (reader.selectName(options)) {
        0 -> responseCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
            "responseCode", reader)

        1 -> expires = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires", "expires", reader)

        2 -> retrieved = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retrieved", "retrieved",
            reader)

        3 -> license = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("license", "license", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis reports the first still-unset property in parameter order. With responseCode and
    // license missing, the error names responseCode.
    return LicenseResponse(
        responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode", reader),
        expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
        retrieved = retrieved ?: throw Util.missingProperty("retrieved", "retrieved", reader),
        license = license ?: throw Util.missingProperty("license", "license", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: LicenseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    stringAdapter.toJson(writer, value_.responseCode)
    writer.name("expires")
    dateAdapter.toJson(writer, value_.expires)
    writer.name("retrieved")
    dateAdapter.toJson(writer, value_.retrieved)
    writer.name("license")
    stringAdapter.toJson(writer, value_.license)
    writer.endObject()
  }
}
