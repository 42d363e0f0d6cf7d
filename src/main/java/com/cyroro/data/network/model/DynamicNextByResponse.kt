/*
 * Holds two required Long values read from the keys minNextBy and minGeoLocationDiff.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicNextByResponse(

    @Json(name = "minNextBy")
    val minNextBy: Long,

    @Json(name = "minGeoLocationDiff")
    val minGeoLocationDiff: Long
)
