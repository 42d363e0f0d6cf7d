/*
 * Holds a required name and an optional error message read from JSON.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaggedBoundaryResponse(
    @Json(name = "name")
    val name: String,
    @Json(name = "error")
    val error: String?
)
