/*
 * Wraps a single required string returned under the key response.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogResponse( @Json(name ="response") val response: String)
