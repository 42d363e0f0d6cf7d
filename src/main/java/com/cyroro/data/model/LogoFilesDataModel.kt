/*
 * Wraps the dual logo set, defaulting to a LogoFileDataModel of three empty strings.
 */
package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoFilesDataModel(
    @Json(name = "dual") val dual: LogoFileDataModel = LogoFileDataModel()
)
