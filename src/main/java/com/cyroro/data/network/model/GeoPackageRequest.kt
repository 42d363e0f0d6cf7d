/*
 * Carries a geo package string and a primary flag, both non-null and required when read.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoPackageRequest(
    @Json(name = "geoPackage")
    val geoPackage: String,
    @Json(name = "primary")
    val primary: Boolean
)
