/*
 * Holds one required base64Image string, serialized under the key base64Image.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckScanRequest(

    @Json(name = "base64Image")
    val base64Image: String
)
