/*
 * Loads game image info and new games through a GamesApi client that is built for one base URL and
 * cached. Each suspend method takes the first config the repository emits and returns an empty
 * list when that config is null. Otherwise it gets a client for its URL and maps the response
 * items into bridge types. getGameImages uses portalUrl and getNewGames uses api.portalBaseUrl, so
 * if these differ, alternating calls rebuild the client each time.
 */
package app.gameservice

import app.api.GamesApi
import app.bridge.Game
import app.bridge.GameImageInfo
import app.games.GamesService
import app.network3.RetrofitProvider
import app.configuration.ConfigurationRepository
import com.cyroro.data.network.model.GamesImagesInfoListResponse
import kotlinx.coroutines.flow.first
import retrofit2.create

internal class GamesServiceImpl(
    private val retrofitHelperFactory: RetrofitProvider.RetrofitProviderFactory,
    private val configurationRepository: ConfigurationRepository,
    private val gameMapper: Any,
    private val imageInfoMapper: Any,
) : GamesService {
    private var cachedGamesApi: GamesApi? = null
    private var cachedBaseUrl: String? = null

    @Synchronized
    fun getGamesService(baseUrl: String): GamesApi {
        if (cachedGamesApi == null || cachedBaseUrl != baseUrl) {
            cachedBaseUrl = baseUrl
            cachedGamesApi =
                retrofitHelperFactory
                    .create(baseUrl)
                    .buildCoroutineRetrofit(true)
                    .create<GamesApi>()
        }
        return cachedGamesApi!!
    }

    override suspend fun getGameImages(): List<GameImageInfo> {
        // first() suspends until the repository emits once; with a null config no network call is
        // made.
        val cfg = configurationRepository.getConfig().first() ?: return emptyList()
        val url = "${cfg.portalUrl}"

        return getGamesService(url).getGameImages().images.map {
            with(imageInfoMapper) {
                GameImageInfo(
                    it.gameCode,
                    it.imageName,
                    // the image source as its number: 1 = S3, 2 = CMS
                        when (it.source) {
                            GamesImagesInfoListResponse.ImageSource.S3 -> 1
                            GamesImagesInfoListResponse.ImageSource.CMS -> 2
                        },
                )
            }
        }
    }

    override suspend fun getNewGames(count: Int): List<Game> {
        val cfg = configurationRepository.getConfig().first() ?: return emptyList()
        val url = "${cfg.api.portalBaseUrl}"

        val service = getGamesService(url)

        // The cage code and the requested count are sent together, and only each item's code and
        // name are kept.
        return service.getNewGames(cfg.cageCode, count).games.items.map {
            with(gameMapper) {
                Game(
                    it.code,
                    it.name,
                )
            }
        }
    }
}
