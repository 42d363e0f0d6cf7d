package com.dalneria.selectcage.domain

import com.dalneria.selectcage.domain.exception.PortalIsNotAvailableException
import com.dalneria.session.UserLogoutUseCase
import app.configuration.ConfigurationRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import app.strings.StringRepository

class UpdateCageCodeUseCase(
    private val configurationRepository: ConfigurationRepository,
    private val stringRepository: StringRepository,
    private val logger: Logger,
    private val userLogoutUseCase: UserLogoutUseCase,
    private val okHttpClient: OkHttpClient,
) {

    @JvmInline
    value class ResponseCode(val value: Int)

    private companion object {
        const val STRINGS_REFRESH_TIMEOUT_SECONDS = 20L
    }

    /**
     * Any exception, such as a network error, yields null. Only the status code is kept.
     */
    private fun connectToPortal(url: String) = try {
        val request = Request.Builder().url(url).build()
        /**
         * A blocking call on the caller's thread.
         */
        okHttpClient.newCall(request).execute().use { response ->
            ResponseCode(response.code)
        }
    } catch (_: Exception) {
        null
    }

    suspend operator fun invoke(newCageCode: String) {
        // Logout and the new cage code are saved before the portal check, so they stay in place if
        // the check throws.
        userLogoutUseCase()
        configurationRepository.updateCageKey(app.bridge.CageKey(newCageCode))
        logger.log(LogLevel.Verbose, LogTag.CONFIG, "Updated cage code in repository, new cage code: $newCageCode")
        val configuration = configurationRepository.getCurrentConfig()
        val cageInfoResponse = connectToPortal(configuration.portalUrl)
        // Only 200 passes. No response or any other code, including other 2xx, throws.
        val isRemoteConnectionTestSuccessful = cageInfoResponse?.value == 200
        if (!isRemoteConnectionTestSuccessful) {
            throw PortalIsNotAvailableException("Failed to reach: ${configuration.portalUrl} with error code: ${cageInfoResponse?.value}")
        }

        // Suspends until the string resources have been refreshed and saved
        suspendCoroutine<Boolean> { continuation ->
            stringRepository.refreshStringResources()
                // The last state of an earlier fetch comes first, and the bundled strings are saved
                // before the remote ones: the remote request starts with Loading, and its batch is
                // the next one Saving.
                .skip(1)
                .skipWhile { it != StringRepository.OperationState.Loading }
                .doOnNext {
                    // This throw becomes a stream error that resumes with false, so invoke returns
                    // normally rather than throwing.
                    if (it == StringRepository.OperationState.Failed) {
                        throw PortalIsNotAvailableException("received failed state for strings")
                    }
                }
                .skipWhile { it != StringRepository.OperationState.Saving }
                .filter { it == StringRepository.OperationState.Saved }
                .firstElement()
                // A refresh whose states never arrive counts as a failed one, so the switch ends.
                .timeout(STRINGS_REFRESH_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .ignoreElement()
                .doOnError { continuation.resume(false) }
                .subscribe({ continuation.resume(true) }, {})
        }
    }
}
