/*
 * Holds three required doubles, lat, lon and acc, each read from the JSON key of the same name.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailsResponse (

    @Json(name = "lat")
    val lat: Double,

    @Json(name = "lon")
    val lon: Double,

    @Json(name = "acc")
    val acc: Double,
)
