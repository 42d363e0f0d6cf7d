package app.games

import app.bridge.Game
import app.bridge.GameImageInfo

/** The games that the widgets show, and their images. */
interface GamesService {
    suspend fun getGameImages(): List<GameImageInfo>

    suspend fun getNewGames(count: Int): List<Game>
}
