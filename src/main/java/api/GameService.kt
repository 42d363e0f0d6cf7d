package api

import com.cyroro.data.network.model.GeoPackageRequest
import com.cyroro.data.network.model.GeoPackageResponse
import com.cyroro.data.network.model.LicenseResponse
import com.cyroro.data.network.model.TechnicalErrorRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The geolocation-compliance calls, on the api base URL. */
interface GameService {
    /** The geolocation licence for the session's [primary] or supplementary check. */
    @GET("service/geolocation/license")
    fun fetchGames(
        @Header("X-Auth-Token") authToken: String,
        @Query("primary") primary: Boolean,
        @Query("refresh") refresh: Boolean,
    ): Single<LicenseResponse>

    /** Sends the client's geo package; the answer says where the player is allowed to play. */
    @POST("service/geolocation/geopackage")
    fun sendGeoPackage(
        @Header("X-Auth-Token") authToken: String,
        @Body request: GeoPackageRequest,
    ): Single<GeoPackageResponse>

    /** Reports a technical error (codes 9001–9005). */
    @POST("service/geolocation/technicalerror")
    fun technicalError(
        @Header("X-Auth-Token") authToken: String,
        @Body request: TechnicalErrorRequest,
    ): Completable
}
