package app.api

import com.cyroro.data.network.model.SystemUpdateResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The configuration files under `<BASE_URL>/conf/` (coroutines). */
interface ConfigApi {
    /** The system-update notice; [timestamp] keeps caches from answering. */
    @GET("system-update.json")
    suspend fun getSystemUpdate(@Query("t") timestamp: Long): SystemUpdateResponse
}
