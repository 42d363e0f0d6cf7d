package com.dalneria.session

import com.dalneria.domain.session.SessionServiceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import errorlogging.ErrorLogger
import app.configuration.ConfigurationRepository
import app.session.UserSessionDataSource

/**
 * Attempts to execute the logout from the session service.
 * Skips the call when no session token is stored and clears the stored
 * session afterwards, whether the logout succeeded or not.
 */
class UserTryLogoutUseCase(
    private val sessionServiceFactory: SessionServiceFactory,
    private val userSessionDataSource: UserSessionDataSource,
    private val configurationRepository: ConfigurationRepository
) {
    operator fun invoke() {
        // A null or blank token skips both the logout call and clearSession.
        if (userSessionDataSource.getSessionToken().isNullOrBlank()) return
        val config = configurationRepository.getCurrentConfig()
        // The scope is detached, so this can run from onTaskRemoved without blocking. The token is
        // read again when the request runs.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                sessionServiceFactory.logout(
                    config.baseUrl,
                    userSessionDataSource.getSessionToken().orEmpty()
                )
            }.onFailure {
                ErrorLogger.d(it)
            }
            // runCatching absorbs the logout error, so execution always reaches this line.
            userSessionDataSource.clearSession()
        }
    }
}
