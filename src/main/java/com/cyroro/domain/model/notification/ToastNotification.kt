/*
 * Declares a toast notification whose four constructor properties have defaults and whose other
 * fields come from Notification.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import notification.Position
import notification.Style

/**
 * Toast notification object.
 */
@JsonClass(generateAdapter = true)
data class ToastNotification(
    @Json(name = "dismissTime")
    val dismissTime: Int = 5,
    @Json(name = "position")
    val position: Position = Position.TOP,
    @Json(name = "style")
    val style: Style = Style.INFO,
    @Json(name = "backgroundImageURL")
    var backgroundImageURL: String? = null
) : Notification() {
    override fun toString(): String {
        return "ToastNotification(dismissTime=$dismissTime, position=$position, style=$style, backgroundImageURL=$backgroundImageURL)"
    }

    /**
     * Compares only the four constructor properties, so two toasts that differ only in identifier,
     * title, message, imageURL, priority or primaryAction are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToastNotification) return false

        if (dismissTime != other.dismissTime) return false
        if (position != other.position) return false
        if (style != other.style) return false
        if (backgroundImageURL != other.backgroundImageURL) return false

        return true
    }

    /**
     * Combines the same four properties with multiplier 31, and a null backgroundImageURL
     * contributes 0; with defaults and no image the result is 31 * (31 * (31 * 5 + p) + s), where
     * p and s are the position and style hashes.
     */
    override fun hashCode(): Int {
        var result = dismissTime
        result = 31 * result + position.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (backgroundImageURL?.hashCode() ?: 0)
        return result
    }
}
