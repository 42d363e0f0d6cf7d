/*
 * Builds a Retrofit ConfigurationService for the current configuration's base URL and forwards
 * suspending fetches to it. The service instance is reused until that URL changes.
 */
package com.dalneria.navigation.service

import com.cyroro.data.model.NavigationBaseResponseDataModel
import configapi.ConfigurationService
import app.configuration.ConfigurationRepository
import app.network3.RetrofitProvider

internal class ConfigurationServiceFactoryCoroutineImpl(
    private val retrofitHelperFactory: RetrofitProvider.RetrofitProviderFactory,
    private val configurationRepository: ConfigurationRepository,
) : ConfigurationServiceFactoryCoroutine {

    /**
     * Cached service together with the full configuration URL it was built for; the synchronized
     * getter is the only place that writes them.
     */
    private var configServiceWithCoroutine: ConfigurationService? = null
    private var baseUrl: String? = null

    /**
     * A base of B yields B/conf/, so the resulting URL always ends in a slash.
     */
    private fun getConfBaseUrl(baseUrl: String): String = "$baseUrl/$ENDPOINT_CONFIGURATION"

    @Synchronized
    private fun getConfigurationServiceWithCoroutine(): ConfigurationService {
        // The stored value is the full configuration URL, not the bare base; the service is
        // rebuilt when the URL differs from the stored one or nothing is cached yet.
        val url = getConfBaseUrl(configurationRepository.getCurrentConfig().baseUrl)
        if (this.baseUrl != url || configServiceWithCoroutine == null) {
            this.baseUrl = url
            configServiceWithCoroutine = retrofitHelperFactory.create(url)
                .buildCoroutineRetrofit(true)
                .create(ConfigurationService::class.java)
        }
        return configServiceWithCoroutine!!
    }

    override suspend fun fetchConfiguration(): NavigationBaseResponseDataModel {
        // The service is built or reused on the caller's thread before the suspending request
        // starts.
        return getConfigurationServiceWithCoroutine().fetchConfiguration()
    }

    companion object {
        private const val ENDPOINT_CONFIGURATION = "conf/"
    }
}
