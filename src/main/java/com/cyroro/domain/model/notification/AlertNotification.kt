/*
 * A Notification variant whose four properties all have defaults, so an empty JSON object gives
 * showClose and tapToDismiss true and no secondary or additional action.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertNotification(
    @Json(name = "showClose")
    val showClose: Boolean = true,
    @Json(name = "tapToDismiss")
    val tapToDismiss: Boolean = true,
    @Json(name = "secondaryAction")
    val secondaryAction: Action? = null,
    @Json(name = "additionalAction")
    val additionalAction: Action? = null,
) : Notification()
