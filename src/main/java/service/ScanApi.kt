package service

import com.cyroro.data.network.model.CheckScanRequest
import com.cyroro.data.network.model.PhotoFillRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The document-capture calls; each answers a JSON text that goes to the portal as it is. */
interface ScanApi {
    @POST("service/mitek/checkscan/{cageId}")
    fun checkScan(
        @Header("X-Auth-Token") authToken: String,
        @Path("cageId") cageId: String,
        @Body request: CheckScanRequest,
    ): Single<String>

    @POST("service/mitek/photofill/{cageId}")
    fun photoFill(@Path("cageId") cageId: String, @Body request: PhotoFillRequest): Single<String>
}
