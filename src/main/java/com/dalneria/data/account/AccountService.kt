/*
 * Retrofit endpoint that fetches server time and time-zone data for a cage id and returns it as an
 * RxJava Single.
 */
package com.dalneria.data.account

import com.dalneria.data.account.entities.TimeResponse
import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

interface AccountService {
    @GET("service/account/time/{cageId}")
    fun getTime(@Path("cageId") cageId: Int): Single<TimeResponse>
}
