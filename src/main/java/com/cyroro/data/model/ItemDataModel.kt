/*
 * Describes one item read from JSON with Moshi. type and platforms have no defaults, so they must
 * be supplied; the other fields fall back to empty strings, false, or a ConditionalDataModel whose
 * flags are all false.
 */
package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDataModel(

    @param:Json(name = "type")
    val type: String,

    @param:Json(name = "appLabel")
    val appLabel: String = "",

    @param:Json(name = "appAction")
    val appAction: String = "",

    @param:Json(name = "externalUrl")
    val externalUrl: Boolean = false,

    @param:Json(name = "link")
    val link: String = "",

    @param:Json(name = "image")
    val image: String = "",

    @param:Json(name = "fullWidth")
    val fullWidth: Boolean = false,

    @param:Json(name = "platforms")
    val platforms: PlatformDataModel,

    @param:Json(name = "conditional")
    val conditional: ConditionalDataModel = ConditionalDataModel(),

    @param:Json(name = "customImage")
    val customImage: String = "",
)
