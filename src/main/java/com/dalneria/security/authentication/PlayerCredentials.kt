/*
 * Username and password pair; Moshi stores it as a JSON object with these two names.
 */
package com.dalneria.security.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerCredentials(
        @Json(name = "username") val username: String,
        @Json(name = "password") val password: String
)
