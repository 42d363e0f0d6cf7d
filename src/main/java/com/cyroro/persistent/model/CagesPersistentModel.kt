/*
 * Wraps a string-keyed map of cages, read from the jurisdictions key.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CagesPersistentModel(
    @Json(name = "jurisdictions") val cages: Map<String, CagePersistentModel>
)
