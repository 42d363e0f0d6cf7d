/*
 * Holds the portal and logging base URLs read from upper-case JSON keys, each defaulting to empty.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPersistentModel(
    @Json(name = "PORTAL_BASE_URL") val portalBaseUrl: String = "",
    @Json(name = "LOGGING_BASE_URL") val loggingBaseUrl: String = ""
)
