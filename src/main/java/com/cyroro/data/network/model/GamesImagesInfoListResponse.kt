/*
 * Describes a response holding a list of game image entries, each with a game code, an image name
 * and a source read from the strings S3 or CMS.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamesImagesInfoListResponse(@Json(name = "images") val images: List<GameImageInfo>) {
  @JsonClass(generateAdapter = true)
  data class GameImageInfo(
      @Json(name = "gameCode") val gameCode: String,
      @Json(name = "imageName") val imageName: String,
      @Json(name = "source") val source: ImageSource
  )

  @JsonClass(generateAdapter = false)
  enum class ImageSource {
    @Json(name = "S3") S3, @Json(name = "CMS")
    CMS
  }
}
