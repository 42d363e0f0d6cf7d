package com.cyroro.domain.model.notification

import com.squareup.moshi.Json
import app.bridge.DomainModel
import notification.Priority

/**
 * Notification messaging object. Should never be used directly.
 */
abstract class Notification(
    @Json(name = "identifier")
    open var identifier: String = "",
    @Json(name = "title")
    open var title: String? = null,
    @Json(name = "message")
    open var message: String? = null,
    @Json(name = "imageURL")
    open var imageURL: String? = null,
    @Json(name = "priority")
    open var priority: Priority? = null,
    @Json(name = "primaryAction")
    open var primaryAction: Action? = null
) : DomainModel
