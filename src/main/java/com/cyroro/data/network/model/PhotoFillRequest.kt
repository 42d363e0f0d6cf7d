/*
 * Moshi serializes a request body holding a single backImage field.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoFillRequest(
    @Json(name = "backImage")
    val backImage: BackImage
)
