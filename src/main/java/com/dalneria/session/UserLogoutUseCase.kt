/*
 * Sends a logout request for the current session on a background coroutine. The request uses the
 * current configuration's base URL and the stored session key.
 */
package com.dalneria.session

import com.dalneria.domain.session.SessionServiceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import errorlogging.ErrorLogger
import app.configuration.ConfigurationRepository
import app.session.UserSessionDataSource

/**
 * Executes the logout from the session service.
 */
class UserLogoutUseCase(
    private val sessionServiceFactory: SessionServiceFactory,
    private val userSessionDataSource: UserSessionDataSource,
    private val configurationRepository: ConfigurationRepository
) {
    operator fun invoke() {
        // Returns without sending any request when no user is logged in.
        if (!userSessionDataSource.isLoggedIn()) return
        val config = configurationRepository.getCurrentConfig()
        CoroutineScope(Dispatchers.IO).launch {
            // Failures are only logged. The call returns at once, and callers never see the
            // outcome.
            runCatching {
                sessionServiceFactory.logout(
                    config.baseUrl,
                    userSessionDataSource.getSessionKey()
                )
            }.onFailure {
                ErrorLogger.d(it)
            }
        }
    }
}
