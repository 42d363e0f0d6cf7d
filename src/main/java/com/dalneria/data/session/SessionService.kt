/*
 * Retrofit interface for the portal logout call, sending a LogoutRequest body with the token
 * header and returning the raw Response.
 */
package com.dalneria.data.session

import com.cyroro.data.network.model.LogoutRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface SessionService {

    @POST("service/sessions/portal/logout")
    suspend fun logout(
        @Header("X-Auth-Token") authToken: String,
        @Body requestBody: LogoutRequest,
    ): Response<Unit>

}
