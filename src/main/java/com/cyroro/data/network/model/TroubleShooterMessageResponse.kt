/*
 * Holds a troubleshooting message from JSON: text, rule, a retry count and help, each optional and
 * possibly null.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TroubleShooterMessageResponse(
    @Json(name = "text")
    val text: String?,
    @Json(name = "rule")
    val rule: String?,
    @Json(name = "retry")
    val retry: Int?,
    @Json(name = "help")
    val help: String?
)
