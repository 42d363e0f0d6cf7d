/*
 * Holds one cage's title, subtitle, order and link. Absent fields default to empty strings, or to
 * -1 for order.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CagePersistentModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "subtitle") val subtitle: String = "",
    @Json(name = "order") val order: Int = -1,
    @Json(name = "link") val link: String = ""
)
