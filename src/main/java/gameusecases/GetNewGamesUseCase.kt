package gameusecases

import app.bridge.Game
import app.games.GamesService

/** The newest games of the current cage, for the widgets. */
class GetNewGamesUseCase(private val gamesService: GamesService) {
    suspend operator fun invoke(count: Int): List<Game> = gamesService.getNewGames(count)

    suspend fun getGames(count: UInt): List<Game> = invoke(count.toInt())
}
