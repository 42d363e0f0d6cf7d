/*
 * Holds one cage entry read from JSON with Moshi; any field missing from the input keeps its
 * default, and order defaults to -1.
 */
package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CageDataModel(
    @param:Json(name = "title")
    val title: String = "",

    @param:Json(name = "subtitle")
    val subtitle: String = "",

    @param:Json(name = "order")
    val order: Int = -1,

    @param:Json(name = "link")
    val link: String = "",

)
