/*
 * Holds the geolocation settings response, which is a list of DynamicNextByResponse entries and an
 * Android flag, both required.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoLocationConfigurationResponse(
    @Json(name = "dynamicNextBy") val dynamicNextBy: List<DynamicNextByResponse>,
    @Json(name = "enableDynamicNextByAndroid") val enableDynamicNextByAndroid: Boolean
)
