/*
 * Carries a technical error as JSON: when it occurred, a code, a message and details, every one
 * required and non-null.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TechnicalErrorRequest(
    @Json(name = "eventTime")
    val eventTime: Date,
    @Json(name = "errorCode")
    val errorCode: String,
    @Json(name = "errorMessage")
    val errorMessage: String,
    @Json(name = "details")
    val details: String
)
