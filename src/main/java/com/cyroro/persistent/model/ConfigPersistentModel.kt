/*
 * Holds one configuration entry as an immutable value, with JSON keys given by each @Json
 * annotation. Every parameter has a default, so any key may be absent. An empty object yields
 * defaults throughout: zero, false, an empty list and default nested models.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigPersistentModel(
    @param:Json(name = "API") val api: ApiPersistentModel = ApiPersistentModel(),
    @param:Json(name = "BASE_PASS") val basePassword: String = "",
    @param:Json(name = "BASE_USER") val baseUser: String = "",
    @param:Json(name = "BASE_URL") val baseUrl: String = "",
    @param:Json(name = "CAGE_ABBREVIATION") val cageAbbreviation: String = "",
    @param:Json(name = "CAGE_CODE") val cageCode: Int = 0,
    @param:Json(name = "CLOUDFLARE_SERVICE_TOKEN") val cloudflareServiceToken: CloudflareServiceTokenPersistentModel = CloudflareServiceTokenPersistentModel(),
    @param:Json(name = "LANGUAGE") val language: String = "",
    @param:Json(name = "PORTAL_URL") val portalUrl: String = "",
    @param:Json(name = "VERTICALS") val verticals: List<String> = emptyList(),
    @param:Json(name = "SUPPORT_URL") val supportUrl: String = "",
    @param:Json(name = "SUPPORTS_GOOGLE_SIGN_IN") val supportsGoogleSignIn: Boolean = false,
)
