/*
 * Holds one required pdf417 string, mapped to the JSON key of the same name.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackImage(

    @Json(name = "pdf417")
    val pdf417: String
)
