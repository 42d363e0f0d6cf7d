/*
 * Moshi JSON record holding a cage code, user-rejection flag and decline count; missing keys take
 * the defaults shown.
 */
package com.dalneria.security.biometrics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricJurisdiction(
  @Json(name = "cageCode")
  val cageCode : String = Int.MIN_VALUE.toString(),
  @Json(name = "userRejection")
  val userRejection: Boolean = false,
  @Json(name = "declineCount")
  val declineCount: Int = 0
)
