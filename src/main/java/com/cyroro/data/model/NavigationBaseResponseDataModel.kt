/*
 * Describes a navigation response made of a config plus top and side navigation; none of the three
 * has a default, so each key must be present and non-null.
 */
package com.cyroro.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationBaseResponseDataModel(
    @Json(name = "config") val config: MenuConfigDataModel,
    @Json(name = "topNavigation") val topNavigation: NavigationDataModel,
    @Json(name = "sideNavigation") val sideNavigation: NavigationDataModel,
)
