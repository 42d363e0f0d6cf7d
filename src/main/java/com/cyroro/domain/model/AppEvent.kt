/*
 * Models app events as a sealed hierarchy, each identified by a type string and rendered by
 * toScript into a small object literal such as {type:'login'} or {type:'x', value:'y'}. Subclasses
 * without a value inherit the type-only form, while those carrying a value override toScript to
 * call toScriptWithValue. Wrapper passes a prebuilt script through unchanged. Some events are
 * Moshi-built data classes whose type comes from the JSON, and escapeScriptString escapes every
 * type and value placed inside the single-quoted literals.
 */
package com.cyroro.domain.model

import app.bridge.BaseModel
import com.cyroro.domain.model.notification.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class AppEvent(open val type: String) : BaseModel(0) {
    /**
     * True by default only for the GeoLocate data class; LoginWithCredentials and
     * SendForwardAction override it to true, while GeoLocateAuthorized and GeoLocateError stay
     * false despite their type geoLocate.
     */
    open val isGeoLocate: Boolean
        get() = this is GeoLocate

    /**
     * Built from JSON, so its type is whatever the type key holds rather than a fixed string; it
     * keeps the default type-only toScript.
     */
    @JsonClass(generateAdapter = true)
    data class GeoLocate(
        @Json(name = "type") override val type: String,
        @Json(name = "value") val payload: Payload,
    ) : AppEvent(type) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "responseCode") val responseCode: String,
            @Json(name = "supplementary") val isSupplementary: Boolean,
            @Json(name = "metaData") val result: String,
        )
    }

    object CloseGame : AppEvent("closeGame")

    object CloseDropdowns : AppEvent("closeDropdowns")

    object Login : AppEvent("login")

    object GoBack : AppEvent("goBack")

    object MitekCancelled : AppEvent("mitekCancelled")

    /**
     * Carries its json text as an escaped string value, not as a nested object.
     */
    data class CCScanResponse(val json: String) : AppEvent("CCScanResponse") {
        override fun toScript(): String = toScriptWithValue(json)
    }
    data class MitekResponse(val result: String) : AppEvent("mitekResponse") {
        override fun toScript(): String = toScriptWithValue(result)
    }
    data class CheckScanResponse(val result: String) : AppEvent("CheckScanResponse") {
        override fun toScript(): String = toScriptWithValue(result)
    }

    /**
     * Shares the type geoLocate with GeoLocateError and differs only in value, rendering
     * {type:'geoLocate', value:'AUTHORIZED'}.
     */
    object GeoLocateAuthorized : AppEvent("geoLocate") {
        override fun toScript(): String = toScriptWithValue("AUTHORIZED")
    }

    object GeoLocateError : AppEvent("geoLocate") {
        override fun toScript(): String = toScriptWithValue("APP_ERR_LOCATION")
    }

    data class BuildVersion(
        val version: String = "PROD-2023.08.1-6244d07",
    ) : AppEvent("buildVersion") {
        override fun toScript(): String = toScriptWithValue(version)
    }

    data class AppDeviceId(val id: String) : AppEvent("appDeviceID") {
        override fun toScript(): String = toScriptWithValue(id)
    }

    object Heartbeat : AppEvent("heartbeat")

    object FirstRun : AppEvent("firstRun")

    object AnimationComplete : AppEvent("animationComplete")

    object ChatMenu : AppEvent("chatMenu")

    object ShowSupportChatWindow : AppEvent("showSupportChatWindow")

    object GameMenu : AppEvent("gameMenu")

    object SiteSelectMenu : AppEvent("siteSelectMenu")

    object CashierMenu : AppEvent("cashierMenu")

    object AccountMenu : AppEvent("accountMenu")

    object BonusMenu : AppEvent("bonusMenu")

    object StartBingo : AppEvent("startBingo")

    /** Location services were turned on or off on the device. */
    object LocationEnabled : AppEvent("locationEnabled")
    object LocationDisabled : AppEvent("locationDisabled")

    /** The page is to be loaded again (after an error). */
    object ReloadPage : AppEvent("reloadPage")

    @JsonClass(generateAdapter = true)
    data class LoginWithCredentials(
        @Json(name = "type") override val type: String,
        @Json(name = "value") val payload: Payload,
    ) : AppEvent(type) {
        /**
         * Convenience constructor that fixes the type to loginWithCredentials; either credential
         * may be null.
         */
        constructor(username: String?, password: String?) : this("loginWithCredentials",
            Payload(username, password))

        override val isGeoLocate: Boolean
            get() = true

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "username") val username: String?,
            @Json(name = "password") val password: String?,
        )
    }

    /**
     * Only pages 1, 2 and 3 render: page 2 gives {type:'activePage', value:'signup'}, while any
     * other number makes toScript throw IllegalArgumentException.
     */
    data class ActivePage(val page: Int) : AppEvent("activePage") {
        // The page is held as an int; the helpers map it to its script value and its name
        override fun toScript(): String = toScriptWithValue(when (page) { 1 -> "all-games"; 2 -> "signup"; 3 -> "sportsbook"; else -> throw IllegalArgumentException("page $page") })

        /**
         * Unlike toScript, an unknown page does not throw here; it prints as
         * ActivePage(page=null).
         */
        override fun toString(): String = "ActivePage(page=" + when (page) { 1 -> "ALL_GAMES"; 2 -> "SIGN_UP"; 3 -> "SPORTSBOOK"; else -> "null" } + ")"
    }

    data class ModalResponse(val value: String) : AppEvent("modalResponse") {
        override fun toScript(): String = toScriptWithValue(value)
    }

    data class NavigationAction(val action: String) : AppEvent("navigationAction") {
        override fun toScript(): String = toScriptWithValue(action)
    }

    /**
     * The type unknown never appears in output, since toScript returns the given script as is,
     * without escaping or wrapping.
     */
    data class Wrapper(val script: String) : AppEvent("unknown") {
        override fun toScript(): String = script
    }
    /**
     * Unlike the other JSON-built events this is not a data class, so two instances with equal
     * fields are not equal.
     */
    @JsonClass(generateAdapter = true)
    class SendForwardAction(
        @Json(name = "type") override val type: String,
        @Json(name = "value") val payload: Payload,
    ) : AppEvent(type) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "identifier") val identifier: String,
            @Json(name = "action") val action: Action.Forward,
        )

        override val isGeoLocate: Boolean
            get() = true
    }

    /**
     * Default form for events without a value; for example, Heartbeat renders {type:'heartbeat'}.
     */
    open fun toScript(): String = "{type:'${escapeScriptString(type)}'}"

    /**
     * Both type and value are escaped here, so callers pass raw text; the value it's becomes
     * value:'it\'s'.
     */
    fun toScriptWithValue(value: String): String =
        "{type:'${escapeScriptString(type)}', value:'${escapeScriptString(value)}'}"

    companion object {
        @JvmStatic
        fun escapeScriptString(text: String): String {
            // Pre-sized to the input length, since escaping only makes the text longer.
            val builder = StringBuilder(text.length)
            for (c in text) {
                when (c) {
                    '\\' -> builder.append("\\\\")
                    '\'' -> builder.append("\\'")
                    '\n' -> builder.append("\\n")
                    '\r' -> builder.append("\\r")
                    '\u2028' -> builder.append("\\u2028")
                    '\u2029' -> builder.append("\\u2029")
                    '<' -> builder.append("\\u003C")
                    else -> builder.append(c)
                }
            }
            return builder.toString()
        }
    }
}
