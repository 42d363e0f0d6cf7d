package gameusecases

import app.configuration.ConfigurationRepository
import app.games.GamesService

/** The address of a game's image under the current portal URL, for the widgets. */
class GetGameImageUrlUseCase(
    private val configurationRepository: ConfigurationRepository,
    private val gamesService: GamesService,
) {
    /** Empty when the portal lists no image for [gameCode]. */
    suspend operator fun invoke(gameCode: String): String {
        val image = gamesService.getGameImages().firstOrNull { it.gameCode == gameCode } ?: return ""
        return configurationRepository.getCurrentConfig().portalUrl.trimEnd('/') + "/images/" + image.imageName
    }

    suspend fun getGameImageUrl(gameCode: String): String = invoke(gameCode)
}
