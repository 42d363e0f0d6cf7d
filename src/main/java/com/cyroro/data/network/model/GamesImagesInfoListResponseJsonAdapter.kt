/*
 * Reads and writes GamesImagesInfoListResponse as a JSON object with a single images key. The list
 * is handed to a List<GameImageInfo> adapter taken from the Moshi instance, which in turn resolves
 * the per-entry adapter, so the rules for each entry live there. fromJson requires the key to be
 * present and not null, and it skips other keys.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cyroro.data.network.model.GamesImagesInfoListResponse.GameImageInfo

class GamesImagesInfoListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GamesImagesInfoListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("images")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can pick the adapter for
   * GameImageInfo rather than one for a raw List.
   */
  private val listAdapter: JsonAdapter<List<GameImageInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      com.cyroro.data.network.model.GamesImagesInfoListResponse.GameImageInfo::class.java),
      emptySet(), "images")

  override fun fromJson(reader: JsonReader): GamesImagesInfoListResponse {
    var _reader: JsonReader = reader
    var images: List<GameImageInfo>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> images = listAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("images", "images",
            _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return GamesImagesInfoListResponse(
        images = images ?: throw Util.missingProperty("images", "images", _reader)
    )
  }

  /**
   * An empty list is written as an empty array, while a null response is refused rather than
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GamesImagesInfoListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    listAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"GamesImagesInfoListResponse"})"
}
