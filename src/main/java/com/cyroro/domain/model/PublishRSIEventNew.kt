/*
 * Defines the closed set of event shapes this package exchanges as JSON. Each shape carries a type
 * string, and most also carry a nested value object, with the JSON key names fixed by @Json.
 * Because the class is sealed, a when over PublishRSIEventNew can list every subtype without an
 * else branch.
 */
package com.cyroro.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.bridge.BaseModel

sealed class PublishRSIEventNew : BaseModel(0) {
    /**
     * Each subtype writes this under the JSON key "type". Only VenmoCancel and
     * TogglePlayerChatWindow give it a default, so the other four subtypes must be given a type
     * when they are built.
     */
    abstract val type: String

    @JsonClass(generateAdapter = true)
    data class BottomSheetModalOpened(
        @Json(name = "type") override val type: String,
        @Json(name = "value") val value: Payload
    ) : PublishRSIEventNew() {

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "identifier") val identifier: String,
        )
    }

    @JsonClass(generateAdapter = true)
    data class BottomSheetModalClosed(
        @Json(name = "type") override val type: String,
        @Json(name = "value") val value: Payload
    ) : PublishRSIEventNew() {

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "identifier") val identifier: String,
            @Json(name = "redirectUrl") val redirectUrl: String? = null
        )
    }

    @JsonClass(generateAdapter = true)
    data class VenmoSuccess(
        @Json(name = "type") override val type: String,
        @Json(name = "value") val value: Value
    ) : PublishRSIEventNew() {

        @JsonClass(generateAdapter = true)
        data class Value(
            @Json(name = "nonce") val nonce: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class VenmoError(
        @Json(name = "type") override val type: String,
        @Json(name = "value") val value: Value
    ) : PublishRSIEventNew() {

        @JsonClass(generateAdapter = true)
        data class Value(
            @Json(name = "type") val type: String,
            @Json(name = "message") val message: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class VenmoCancel(
        @Json(name = "type") override val type: String = "RSIEventBus.eventTypes.VENMO_CANCEL"
    ) : PublishRSIEventNew()

    @JsonClass(generateAdapter = true)
    class TogglePlayerChatWindow(
        @Json(name = "type") override val type: String = "RSIEventBus.eventTypes.TOGGLE_PLAYER_CHAT_WINDOW"
    ) : PublishRSIEventNew()
}
