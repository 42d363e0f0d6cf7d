/*
 * Declares a Retrofit suspend call that posts a raw string body to logbatch.
 */
package com.dalneria.portallogs.service

import com.cyroro.data.network.model.LogResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PortalLogsService {

    @POST("logbatch")
    suspend fun sendLogs(@Body requestBody: String): LogResponse
}
