/*
 * Converts one image entry between JSON and GameImageInfo. The two string fields share one String
 * adapter, and the source goes through Moshi's ImageSource enum adapter, so the source text must
 * match the names on the enum. fromJson gathers the three keys in any order, skips unknown ones
 * and builds the entry only after the object closes. toJson always writes gameCode, imageName and
 * source in that order.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cyroro.data.network.model.GamesImagesInfoListResponse.ImageSource

class GamesImagesInfoListResponse_GameImageInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GamesImagesInfoListResponse.GameImageInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gameCode", "imageName", "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameCode")

  private val imageSourceAdapter: JsonAdapter<ImageSource> = moshi.adapter(ImageSource::class.java,
      emptySet(), "source")

  override fun fromJson(reader: JsonReader): GamesImagesInfoListResponse.GameImageInfo {
    var _reader: JsonReader = reader
    var gameCode: String? = null
    var imageName: String? = null
    var source: ImageSource? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // Indexes 0, 1 and 2 follow the order of names in options, so reordering that list without
      // changing these branches would store values in the wrong fields.
      when (_reader.selectName(options)) {
        0 -> gameCode = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("gameCode",
            "gameCode", _reader)
        1 -> imageName = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("imageName",
            "imageName", _reader)
        2 -> source = imageSourceAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("source",
            "source", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A key that never appeared leaves its local null and makes missingProperty throw; for
    // example, an entry with only gameCode and imageName fails on source.
    return GamesImagesInfoListResponse.GameImageInfo(
        gameCode = gameCode ?: throw Util.missingProperty("gameCode", "gameCode", _reader),
        imageName = imageName ?: throw Util.missingProperty("imageName", "imageName", _reader),
        source = source ?: throw Util.missingProperty("source", "source", _reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: GamesImagesInfoListResponse.GameImageInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameCode")
    stringAdapter.toJson(writer, value_.gameCode)
    writer.name("imageName")
    stringAdapter.toJson(writer, value_.imageName)
    writer.name("source")
    imageSourceAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"GamesImagesInfoListResponse.GameImageInfo"})"
}
