/*
 * Models incoming JSON events as a closed set of RSIEvent subtypes, and @JsonClass gives each one
 * a Moshi-generated adapter. Nearly every event keeps its data in one property read from the
 * "payload" key. That property is either a nested Payload class or a plain map, and a few events
 * carry no data at all. Because RSIEvent is sealed, a `when` over it can cover every subtype
 * without an else branch, so adding a subtype makes such exhaustive sites fail to compile until
 * they handle it.
 */
package com.cyroro.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.bridge.DomainModel
import com.cyroro.domain.model.notification.AlertNotification
import com.cyroro.domain.model.notification.Notification
import com.cyroro.domain.model.notification.ToastNotification
import java.util.Date
import java.util.Locale

sealed class RSIEvent : DomainModel {
    @JsonClass(generateAdapter = true)
    data class TournamentInvite(
        @Json(name = "payload")
        val payload: Payload
    ) : RSIEvent() {
        /**
         * endTime is read from the "unregistrationEndTime" key, not "endTime". Moshi has no
         * built-in Date adapter, so the Moshi instance that decodes this needs one registered for
         * Date.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "secondsBeforeStart")
            val secondsBeforeStart: Int,
            @Json(name = "eventId")
            val eventId: Int,
            @Json(name = "unregistrationEndTime")
            val endTime: Date
        )
    }

    /**
     * The payload is kept as a raw string-to-string map, so no particular keys are required or
     * checked here.
     */
    @JsonClass(generateAdapter = true)
    data class OpenJurisdictionSelection(
        @Json(name = "payload")
        val payload: Map<String, String>
    ) : RSIEvent()

    @JsonClass(generateAdapter = true)
    data class ShareBetslip(
        @Json(name = "payload")
        val payload: Payload
    ) : RSIEvent() {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "url")
            val url: String,
            @Json(name = "text")
            val text: String,
            @Json(name = "subject")
            val subject: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class OpenPromoModal(
        @Json(name = "payload")
        val payload: Payload
    ) : RSIEvent() {
        /**
         * sessionStorageKeys becomes an empty list when the key is absent, because the generated
         * adapter falls back to the constructor default.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "url")
            val url: String,
            @Json(name = "sessionStorageKeys")
            val sessionStorageKeys: List<String> = emptyList()
        )
    }

    @JsonClass(generateAdapter = true)
    data class OpenBottomSheetModal(
        @Json(name = "payload")
        val payload: Payload
    ) : RSIEvent() {
        /**
         * config values are untyped, so nested objects decode as maps, arrays as lists and JSON
         * numbers as Double, for example 3 arrives as 3.0.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "identifier")
            val identifier: String,
            @Json(name = "url")
            val url: String,
            @Json(name = "config")
            val config: Map<String, Any?> = emptyMap(),
            @Json(name = "sessionStorageKeys")
            val sessionStorageKeys: List<String> = emptyList()
        )
    }

    /**
     * This is a plain class, not a data class, so two instances with the same redirectUrl are not
     * equal; equals and hashCode fall back to identity.
     */
    @JsonClass(generateAdapter = true)
    class CloseBottomSheetModal(
        @Json(name = "payload")
        val payload: Payload
    ) : RSIEvent() {
        /**
         * A missing "redirectUrl" key leaves redirectUrl null through the default.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "redirectUrl")
            val redirectUrl: String? = null
        )
    }

    @JsonClass(generateAdapter = true)
    data class OpenGarsavex(
        @Json(name = "payload")
        val payload: Payload
    ) : RSIEvent() {
        /**
         * portalConfiguration is typed Any, so its shape is not checked during decoding and it
         * holds whatever maps, lists or primitives the JSON contains.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "sessionUrl")
            val sessionUrl: String,
            @Json(name = "sessionId")
            val sessionId: String,
            @Json(name = "priority")
            val priority: String,
            @Json(name = "portalConfiguration")
            val portalConfiguration: Any,
            @Json(name = "languageCode")
            val languageCode: String,
            @Json(name = "countryCode")
            val countryCode: String
        ) {
            // Built from languageCode and countryCode; not part of equality
            val locale = Locale(languageCode, countryCode)
        }
    }

    @JsonClass(generateAdapter = true)
    data class DisplayNotification(
        @Json(name = "payload")
        val payload: NotificationPayload
    ) : RSIEvent() {
        /**
         * Lets callers read notification without knowing whether it is an alert or a toast. Both
         * implementations below read it from the "data" key alongside a "type" string.
         */
        sealed interface NotificationPayload {
            val notification: Notification
        }

        @JsonClass(generateAdapter = true)
        data class AlertPayload(
            @Json(name = "data")
            override val notification: AlertNotification,
            @Json(name = "type")
            val type: String
        ) : NotificationPayload

        @JsonClass(generateAdapter = true)
        data class ToastPayload(
            @Json(name = "data")
            override val notification: ToastNotification,
            @Json(name = "type")
            val type: String
        ) : NotificationPayload
    }

    @JsonClass(generateAdapter = true)
    data class SetAdjustSessionCallback(
        @Json(name = "payload")
        val payload: Map<String, String>
    ) : RSIEvent()

    /**
     * Carries no fields; the type alone signals the event, and as a plain class its instances
     * compare by identity.
     */
    @JsonClass(generateAdapter = true)
    class ResetAdjustSessionCallback : RSIEvent()

    @JsonClass(generateAdapter = true)
    data class AdjustEvent(
        @Json(name = "payload")
        val payload: Payload
    ) : RSIEvent() {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "eventToken")
            val eventToken: String,
            @Json(name = "isRevenue")
            val isRevenue: Boolean,
            @Json(name = "eventData")
            val eventData: EventData
        )

        /**
         * amount is a Double, so a value such as 0.1 is held as a binary fraction rather than an
         * exact decimal.
         */
        @JsonClass(generateAdapter = true)
        data class EventData(
            @Json(name = "amount")
            val amount: Double,
            @Json(name = "currency")
            val currency: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class VenmoStart(
        @Json(name = "payload")
        val payload: Payload
    ) : RSIEvent() {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "clientToken")
            val clientToken: String
        )
    }

    /**
     * Field-free like ResetAdjustSessionCallback; only the subtype itself carries meaning.
     */
    @JsonClass(generateAdapter = true)
    class OpenSupportChatWindow : RSIEvent()
}
