/*
 * Declares the titled notification actions as data classes, each with Moshi JSON names so that its
 * adapter can read and write it. Close needs only a title. Forward adds a ForwardAction naming an
 * action identifier and a navigation flag. Game adds a GameAction describing a game by code,
 * providers, mode and orientation flags.
 */
package com.cyroro.domain.model.notification

import app.bridge.DomainModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public abstract class Action(open val title: String) : DomainModel {
    /**
     * type defaults to "close", so a Close read from JSON without a type key still carries that
     * value.
     */
    @JsonClass(generateAdapter = true)
    public data class Close public constructor(
        @Json(name = "type") val type: String = "close",
        @Json(name = "title") override val title: String
    ) : Action(title) {

        /** Return a JSON-ish `String` representation of this instance. */
        public override fun toString(): String = "{ type: '$type', title: '$title' }"
    }

    @JsonClass(generateAdapter = true)
    public data class Forward public constructor(
        @Json(name = "type") val type: String,
        @Json(name = "title") override val title: String,
        @Json(name = "action") val action: ForwardAction
    ) : Action(title) {

        /** Return a JSON-ish `String` representation of this instance. */
        public override fun toString(): String = "{ " +
            "type: '$type', " +
            "title: '$title', " +
            "action: { actionIdentifier: '${action.actionIdentifier}', isNavigation: ${action.isNavigation} } " +
            "}"

        @JsonClass(generateAdapter = true)
        public data class ForwardAction public constructor(
            @Json(name = "actionIdentifier") val actionIdentifier: String,
            @Json(name = "isNavigation") val isNavigation: Boolean = false
        )
    }

    @JsonClass(generateAdapter = true)
    public data class Game public constructor(
        @Json(name = "type") val type: String,
        @Json(name = "title") override val title: String,
        @Json(name = "action") val action: GameAction
    ) : Action(title) {

        /**
         * gamePortrait and gameLandscape default to true, while gameName and gameMobileRatio have
         * no default but accept null.
         */
        @JsonClass(generateAdapter = true)
        public data class GameAction public constructor(
            @Json(name = "gameCode") val gameCode: String,
            @Json(name = "gameProvider") val gameProvider: String,
            @Json(name = "integrationProvider") val integrationProvider: String,
            @Json(name = "rgsProvider") val rgsProvider: String,
            @Json(name = "gameMode") val gameMode: String,
            @Json(name = "gameName") val gameName: String?,
            @Json(name = "gamePortrait") val gamePortrait: Boolean = true,
            @Json(name = "gameLandscape") val gameLandscape: Boolean = true,
            @Json(name = "gameMobileRatio") val gameMobileRatio: String?
        )
    }
}
