/*
 * Holds a service token's ID and SECRET strings from JSON, both defaulting to empty.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudflareServiceTokenPersistentModel(
    @Json(name = "ID") val id: String = "",
    @Json(name = "SECRET") val secret: String = ""
)
