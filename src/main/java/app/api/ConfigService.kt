package app.api

import com.cyroro.data.network.model.GeoLocationConfigurationResponse
import com.cyroro.data.network.model.NavLoyaltyLevelColorsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The configuration files under `<BASE_URL>/conf/` (RxJava). */
interface ConfigService {
    /** The geolocation settings: dynamic next-by rules. */
    @GET("settings.json")
    fun settings(): Single<GeoLocationConfigurationResponse>

    /** The loyalty-level colours. */
    @GET("regions.json")
    fun regions(): Single<List<NavLoyaltyLevelColorsResponse>>

    /** A key/value file such as `translations-en.json`; [timestamp] keeps caches from answering. */
    @GET("{fileName}")
    fun fetchFile(@Path("fileName") fileName: String, @Query("t") timestamp: Long): Single<Map<String, String>>
}
