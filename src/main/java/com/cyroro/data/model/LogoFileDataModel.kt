/*
 * Holds three logo strings read from the CASINO, DEFAULT and SPORTSBOOK keys, each defaulting to
 * an empty string.
 */
package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoFileDataModel(
    @Json(name = "CASINO") val casino: String = "",
    @Json(name = "DEFAULT") val default: String = "",
    @Json(name = "SPORTSBOOK") val sportBook: String = "",
)
