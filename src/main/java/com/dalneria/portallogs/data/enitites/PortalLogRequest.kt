/*
 * Describes one log entry sent to the portal as JSON; the @Json names fix the wire keys, and only
 * the last four fields may be null.
 */
package com.dalneria.portallogs.data.enitites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * deviceType's default applies only when the key is absent from incoming JSON.
 */
@JsonClass(generateAdapter = true)
data class PortalLogRequest(
    @Json(name = "@timestamp")
    val timestamp: String,
    @Json(name = "msg")
    val msg: String,
    @Json(name = "deviceType")
    val deviceType: String = "[APP][ANDROID][NATIVE]",
    @Json(name = "type")
    val type: String,
    @Json(name = "logId")
    val logId: String,
    @Json(name = "cage")
    val cage: String,
    @Json(name = "page")
    val page: String?,
    @Json(name = "nativeView")
    val nativeView: String?,
    @Json(name = "playerId")
    val playerId: String?,
    @Json(name = "sessionId")
    val sessionId: String?
)
