package configapi

import com.cyroro.data.model.NavigationBaseResponseDataModel
import retrofit2.http.GET

/** The navigation file under `<BASE_URL>/conf/` (side drawer and top bar items). */
interface ConfigurationService {
    @GET("navigation.json")
    suspend fun fetchConfiguration(): NavigationBaseResponseDataModel
}
