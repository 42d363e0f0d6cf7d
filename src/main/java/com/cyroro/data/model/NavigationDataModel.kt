package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Navigation data model
 * @param enabled whether this navigation is enabled
 * @param items list of menu items
 */
@JsonClass(generateAdapter = true)
data class NavigationDataModel(
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "items") val items: List<ItemDataModel>
)
