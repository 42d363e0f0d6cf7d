package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Platform data model
 * @param androidApp determines if the item should be enabled on android
 */
@JsonClass(generateAdapter = true)
data class PlatformDataModel(
    @Json(name = "androidApp") val androidApp: Boolean = false
)
