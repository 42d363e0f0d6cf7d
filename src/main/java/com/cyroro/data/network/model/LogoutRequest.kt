/*
 * Logout body whose token is required. allSessions falls back to false and reason to LOGOUT when
 * the JSON omits them.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutRequest(
    @Json(name = "sessionToken") val sessionToken: String,
    @Json(name = "allSessions") val allSessions: Boolean = false,
    @Json(name = "reason") val reason: String = "LOGOUT"
)
