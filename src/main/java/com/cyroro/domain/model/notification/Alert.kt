/*
 * Describes an alert with text, an optional image, dismissal flags, a Priority and up to three
 * optional actions, mapped to JSON by Moshi. Properties with defaults fall back to them when their
 * key is absent; imageURL and the actions have no default and are nullable.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.bridge.DomainModel
import notification.Priority

@JsonClass(generateAdapter = true)
data class Alert(
    @Json(name = "identifier")
    val identifier: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "message")
    val message: String = "",
    @Json(name = "imageURL")
    val imageURL: String?,
    @Json(name = "showClose")
    val showClose: Boolean = true,
    @Json(name = "tapToDismiss")
    val tapToDismiss: Boolean = true,
    @Json(name = "priority")
    val priority: Priority = Priority.MEDIUM,
    @Json(name = "primaryAction")
    val primaryAction: Action?,
    @Json(name = "secondaryAction")
    val secondaryAction: Action?,
    @Json(name = "additionalAction")
    val additionalAction: Action?,
) : DomainModel
