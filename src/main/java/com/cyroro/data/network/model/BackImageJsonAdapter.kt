/*
 * Converts BackImage to and from a JSON object with a single pdf417 string key. fromJson skips
 * unknown keys, rejects a JSON null for pdf417 and fails if the key is absent. toJson writes that
 * one key and refuses a null model.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [BackImage].
 */
internal class BackImageJsonAdapter(moshi: Moshi) : JsonAdapter<BackImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pdf417")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pdf417")

  override fun fromJson(reader: JsonReader): BackImage {
    var pdf417: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If pdf417 appears more than once, the last value read is kept.
        0 -> pdf417 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pdf417",
            "pdf417", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the presence check, so the whole object is consumed even when the
    // missing-property error is thrown.
    reader.endObject()
    return BackImage(
        pdf417 = pdf417 ?: throw Util.missingProperty("pdf417", "pdf417", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BackImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pdf417")
    stringAdapter.toJson(writer, value_.pdf417)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"BackImage"})"
}
