/*
 * Describes one loyalty level range's image, text color and app color. All five properties are
 * required, with minLevel and maxLevel as integers.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavLoyaltyLevelColorsResponse (
    @Json(name ="image") val image: String,
    @Json(name= "textColor") val textColor: String,
    @Json(name= "appColor") val appColor: String,
    @Json(name = "minLevel") val minLevel: Int,
    @Json(name = "maxLevel") val maxLevel: Int,
)
