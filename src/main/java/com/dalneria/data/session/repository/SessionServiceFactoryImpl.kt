/*
 * Sends logout requests through a SessionService built for the caller's base url.
 * getSessionService appends "/api/" to that url and reuses the cached service when the full url
 * matches the stored one. Otherwise it rebuilds the service under @Synchronized.
 */
package com.dalneria.data.session.repository

import com.cyroro.data.network.model.LogoutRequest
import com.dalneria.data.session.SessionService
import com.dalneria.domain.session.SessionServiceFactory
import app.network3.RetrofitProvider
import retrofit2.Response

internal class SessionServiceFactoryImpl(
    private val retrofitHelperFactory: RetrofitProvider.RetrofitProviderFactory,
) : SessionServiceFactory {

    private var sessionService: SessionService? = null
    private var sessionServiceUrl: String? = null

    // Rebuilds the service only when none exists yet or the base url changed.
    @Synchronized
    private fun getSessionService(url: String): SessionService {
        // The stored url includes the suffix, so "host" is kept and compared as "host/api/". That
        // form ends in a slash, as Retrofit requires of a base url.
        val serviceUrl = "$url/api/"
        if (sessionService == null || (sessionServiceUrl != serviceUrl)) {
            serviceUrl.also {
                this.sessionServiceUrl = it
                sessionService = retrofitHelperFactory.create(it)
                    .buildCoroutineRetrofit(false)
                    .create(SessionService::class.java)
            }
        }
        return sessionService ?: throw Exception("Session service isn't initialized!")
    }

    /**
     * The same session token goes into both the X-Auth-Token header and the request body.
     */
    override suspend fun logout(url: String, sessionToken: String): Response<Unit> =
        getSessionService(url).logout(
            authToken = sessionToken,
            requestBody = LogoutRequest(sessionToken)
        )

}
