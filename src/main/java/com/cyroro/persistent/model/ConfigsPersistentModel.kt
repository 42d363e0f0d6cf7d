/*
 * Wraps a string-keyed map of ConfigPersistentModel entries under the single JSON key configs,
 * which has no default.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigsPersistentModel(
    @param:Json(name = "configs") val configs: Map<String, ConfigPersistentModel>,
)
