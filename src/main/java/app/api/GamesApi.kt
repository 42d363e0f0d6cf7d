package app.api

import com.cyroro.data.network.model.GamesImagesInfoListResponse
import com.cyroro.data.network.model.NewGamesListResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The games calls of the widgets. */
interface GamesApi {
    /** The games' image names, on the portal URL. */
    @GET("api/games/images")
    suspend fun getGameImages(): GamesImagesInfoListResponse

    /** The newest [count] games of a cage, on the api base URL. */
    @GET("service/games/new/{cageCode}")
    suspend fun getNewGames(@Path("cageCode") cageCode: Int, @Query("count") count: Int): NewGamesListResponse
}
