/*
 * Describes navigation as a nullable page with no default, an optional hash defaulting to null,
 * and string params defaulting to an empty map.
 */
package com.cyroro.domain.model

import app.bridge.BaseModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationEvent(
    @Json(name = "page")
    val page: String?,
    @Json(name = "hash")
    val hash: String? = null,
    @Json(name = "params")
    val params: Map<String, String> = emptyMap(),
) : BaseModel(0)
