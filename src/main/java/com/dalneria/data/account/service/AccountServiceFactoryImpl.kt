/*
 * Turns each configuration emission into a time request: getTime converts the configuration flow
 * to an Observable, picks an AccountService for the config's portal base url and calls it with the
 * config's cage code. The service and its url are cached together, so a new Retrofit client is
 * built only when the url changes.
 */
package com.dalneria.data.account.service

import com.dalneria.data.account.AccountService
import com.dalneria.data.account.entities.TimeResponse
import com.dalneria.domain.account.AccountServiceFactory
import app.configuration.ConfigurationRepository
import kotlinx.coroutines.rx3.asObservable
import app.network3.RetrofitProvider

internal class AccountServiceFactoryImpl(
    private val retrofitHelperFactory: RetrofitProvider.RetrofitProviderFactory,
    private val configurationRepository: ConfigurationRepository,
) : AccountServiceFactory {

    private var accountService: AccountService? = null
    private var accountServiceUrl: String? = null

    // Reuses the cached service while the url stays the same, otherwise builds a new one.
    @Synchronized
    private fun getAccountService(url: String) = accountService?.let { service ->
        service.takeIf { url == accountServiceUrl }
    } ?: retrofitHelperFactory.create(url)
        .buildRxJava3Retrofit(false)
        .create(AccountService::class.java)
        .also {
            accountService = it
            accountServiceUrl = url
        }

    /**
     * flatMap keeps earlier requests running when a new config arrives, so a response for an older
     * cage code can still be emitted.
     */
    override fun getTime() =
        configurationRepository.getConfig().asObservable()
            .map { config -> getAccountService(config.api.portalBaseUrl) to config.cageCode }
            .flatMap { (accountService, cageCode) ->
                accountService.getTime(cageCode)
                    .toObservable()
            }

}
