/*
 * Converts CheckScanRequest to and from a JSON object with one string key, base64Image. fromJson
 * keeps only that key, skips any others and throws if the value is null or missing. toJson writes
 * exactly that key and throws on a null model.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [CheckScanRequest].
 */
internal class CheckScanRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CheckScanRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base64Image")

  /**
   * The string passes through unchanged; this adapter does no decoding and no size check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "base64Image")

  override fun fromJson(reader: JsonReader): CheckScanRequest {
    var base64Image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base64Image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("base64Image",
            "base64Image", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} skips other, leaves base64Image null and throws missingProperty here.
    return CheckScanRequest(
        base64Image = base64Image ?: throw Util.missingProperty("base64Image", "base64Image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckScanRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base64Image")
    stringAdapter.toJson(writer, value_.base64Image)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"CheckScanRequest"})"
}
