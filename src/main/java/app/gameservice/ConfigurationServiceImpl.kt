package app.gameservice

import app.api.ConfigApi
import app.api.ConfigService
import app.bridge.GeoLocationConfiguration
import app.bridge.NavLoyaltyLevelColors
import app.bridge.SystemUpdate
import app.configuration.ConfigurationServiceFactory
import app.error.handleApiErrors
import app.mapping.LogoFileMapper
import app.network3.RetrofitProvider
import app.configuration.ConfigurationRepository
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asObservable
import retrofit2.create

internal class ConfigurationServiceImpl(
    private val retrofitHelperFactory: RetrofitProvider.RetrofitProviderFactory,
    private val configurationRepository: ConfigurationRepository,
    private val systemUpdateMapper: app.common.CoroutineUtilsKt,
    private val dataMapper: app.common.CoroutineUtilsKt,
    private val geoLocationConfigurationMapper: LogoFileMapper,
) :
    ConfigurationServiceFactory {

    private var cachedConfig: ConfigService? = null
    private var configService: ConfigApi? = null
    private var cachedBaseUrl: String? = null

    override fun getSystemUpdate(): Flow<SystemUpdate> {
        // The lock, the request and the mapping all run on Dispatchers.IO through flowOn. Errors
        // pass through handleApiErrors.
        return flow {
            // The lock makes the URL check and client rebuild one step, so concurrent collectors
            // always receive the client built for the cached base URL.
            val configApi = synchronized(this@ConfigurationServiceImpl) {
                // The base URL is read again on each collection, so a config change takes effect
                // on the next call; "/conf/" is appended to it.
                val baseUrl = "${configurationRepository.getCurrentConfig().baseUrl}/conf/"

                if (cachedConfig == null || cachedBaseUrl != baseUrl || configService == null) {
                    cachedBaseUrl = baseUrl
                    configService = retrofitHelperFactory.create(baseUrl)
                        .buildCoroutineRetrofit(includeSession = true).create<ConfigApi>()
                }
                configService!!
            }
            val response = configApi.getSystemUpdate(System.currentTimeMillis())
             emit(
                 systemUpdateMapper.run {
                     // Missing fields default to disabled with a zero check interval. Notices are
                     // null when the list is null or empty.
                     SystemUpdate(
                         enabled = response.enabled ?: false,
                         checkInterval = response.checkInterval ?: 0L,
                         windowsNotice = response.updateNotices?.firstOrNull(),
                         macNotice = response.updateNotices?.firstOrNull(),
                     )
                 }
             )
        }.handleApiErrors().flowOn(Dispatchers.IO)
    }

    fun observeConfig(): Observable<ConfigService> {
        // The services section is mapped once for each config the repository emits.
        return ObservableMap(configurationRepository.getConfig().asObservable()) { ngConfig ->
            ngConfig.services
        }
    }

    override fun observeSettings(): Observable<GeoLocationConfiguration> {
        return observeConfig().map { config ->
            config.run {
                geoLocationConfigurationMapper.run {
                    // Each section is optional, and an absent one stays null instead of failing
                    // the mapping.
                    GeoLocationConfiguration(
                        api = api?.toDomain(),
                        support = support?.toDomain(),
                        terms = terms?.toDomain(),
                        transfers = transfers?.toDomain(),
                        routing = routing?.toDomain(),
                    )
                }
            }
        }
    }

    override fun observeRegions():
            Observable<List<NavLoyaltyLevelColors>> {
        return observeConfig().map { config ->
            dataMapper.run {
                // A null regions list yields an empty list.
                config.regions.orEmpty().map { it.toDomain() }
            }
        }
    }
}
