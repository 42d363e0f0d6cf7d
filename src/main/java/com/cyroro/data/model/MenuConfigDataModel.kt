/*
 * Groups menu configuration; logoFiles defaults to an empty LogoFilesDataModel when not given.
 */
package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuConfigDataModel(
    @Json(name = "logoFiles") val logoFiles: LogoFilesDataModel = LogoFilesDataModel()
)
