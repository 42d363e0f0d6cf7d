package com.cyroro.persistent.model

import ab.Json
import ab.JsonClass

/**
 * ID and SECRET default to empty strings when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class CloudflareServiceTokenPersistentModel(
    @Json(name = "ID") val id: String = "",
    @Json(name = "SECRET") val secret: String = ""
)
