/*
 * Holds a license reply with four required properties. The generated adapter rejects JSON where
 * any of them is absent or null.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LicenseResponse (
    @Json(name ="responseCode") val responseCode: String,
    @Json(name= "expires") val expires: Date,
    @Json(name= "retrieved") val retrieved: Date,
    @Json(name= "license") val license: String,
)
