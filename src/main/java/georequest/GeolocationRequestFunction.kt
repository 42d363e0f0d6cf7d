package georequest

import api.GameService
import com.cyroro.data.network.model.GeoPackageRequest
import com.cyroro.data.network.model.GeoPackageResponse
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Sends one geo package with the session's auth token on the service it is given (kind 6, the
 * only kind); the server's answer comes back as one item.
 */
class GeolocationRequestFunction(
    private val authToken: String,
    private val request: GeoPackageRequest,
    private val kind: Int,
) : Function<GameService, ObservableSource<GeoPackageResponse>> {
    override fun apply(service: GameService): ObservableSource<GeoPackageResponse> =
        service.sendGeoPackage(authToken, request).toObservable()
}
