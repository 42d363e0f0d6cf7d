/*
 * Moshi parses a games list response in which a games object wraps a list of items.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGamesListResponse(

    @Json(name = "games") val games: Games
) {
    @JsonClass(generateAdapter = true)
    data class Games(
        @Json(name = "items") val items: List<Game>
    )

    /**
     * Parsing fails if an item lacks code or name, since both are non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Game(
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String
    )
}
