/*
 * Models the geolocation check result as a required response code plus optional details. nextBy is
 * a java.util.Date, so reading it needs a Date adapter registered on Moshi, and both lists default
 * to empty when no value is given.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class GeoPackageResponse(
    @Json(name = "responseCode")
    @JvmField val responseCode: String,
    @Json(name = "nextBy")
    @JvmField val nextBy: Date?,
    @Json(name = "blockingSoftwareName")
    val blockingSoftwareName: String?,
    @Json(name = "details")
    val details: DetailsResponse?,
    @Json(name = "troubleshooterMessages")
    val troubleshooterMessages: List<TroubleShooterMessageResponse> = emptyList(),
    @Json(name = "taggedBoundaries")
    val taggedBoundaries: List<TaggedBoundaryResponse> = emptyList(),
    @Json(name = "isInOrNearExclusionBorder")
    val isInOrNearExclusionBorder: Boolean?
)
