/*
 * Holds five display flags read from JSON with Moshi; each flag defaults to false, so an empty
 * object gives a model where every flag is false.
 */
package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionalDataModel(

    @param:Json(name = "loggedIn")
    val loggedIn: Boolean = false,

    @param:Json(name = "loggedOut")
    val loggedOut: Boolean = false,

    @param:Json(name = "playModeOnly")
    val playModeOnly: Boolean = false,

    @param:Json(name = "showLandscape")
    val showLandscape: Boolean = false,

    @param:Json(name = "showPortrait")
    val showPortrait: Boolean = false,
)
