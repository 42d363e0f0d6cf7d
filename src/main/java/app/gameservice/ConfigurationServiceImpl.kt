/*
 * Reads the remote configuration service: system-update status as a Flow, and geolocation
 * settings, loyalty level colors and translation strings as RxJava Observables. getSystemUpdate
 * resolves a ConfigApi client for the current config's base URL plus "/conf/" and maps the
 * response into a SystemUpdate. The three fields cache that client and the URL it was built for,
 * and they are only touched under a lock on this instance. The Observable methods all start from
 * observeConfig and flatMap each emitted ConfigService into a file request.
 */
package app.gameservice

import app.api.ConfigApi
import app.api.ConfigService
import app.bridge.DynamicNextBy
import app.bridge.GeoLocationConfiguration
import app.bridge.NavLoyaltyLevelColors
import app.bridge.SystemUpdate
import app.configuration.ConfigurationServiceFactory
import app.error.handleApiErrors
import app.mapping.LogoFileMapper
import app.network3.RetrofitProvider
import app.configuration.ConfigurationRepository
import com.cyroro.data.network.model.GeoLocationConfigurationResponse
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx3.asObservable
import retrofit2.create

class ConfigurationServiceImpl(
    val retrofitHelperFactory: RetrofitProvider.RetrofitProviderFactory,
    private val configurationRepository: ConfigurationRepository,
    private val systemUpdateMapper: Any,
    private val dataMapper: Any,
    private val geoLocationConfigurationMapper: LogoFileMapper,
) :
    ConfigurationServiceFactory {

    @JvmField var cachedConfig: ConfigService? = null
    private var configService: ConfigApi? = null
    /**
     * The base URL, ending in "/conf/", that configService was last built for.
     */
    @JvmField var cachedBaseUrl: String? = null

    override fun getSystemUpdate(): Flow<SystemUpdate> {
        // The flow is cold, so the lookup and request run only when it is collected, and flowOn
        // moves that work onto the IO dispatcher.
        return flow {
            // The lock keeps concurrent collectors from reading the cached URL and client while
            // another one is replacing them.
            val configApi = synchronized(this@ConfigurationServiceImpl) {
                val baseUrl = "${configurationRepository.getCurrentConfig().baseUrl}/conf/"

                // The client is rebuilt when none exists, when cachedConfig is unset, or when the
                // base URL differs from the last one; for example, a switch from one host to
                // another forces a new Retrofit instance.
                if (cachedConfig == null || cachedBaseUrl != baseUrl || configService == null) {
                    cachedBaseUrl = baseUrl
                    configService = retrofitHelperFactory.create(baseUrl)
                        .buildCoroutineRetrofit(true).create<ConfigApi>()
                }
                // This is non-null here because the branch above assigns it whenever it was null.
                configService!!
            }
            // The current time in milliseconds goes with each request, so every call sends a
            // different value.
            val response = configApi.getSystemUpdate(System.currentTimeMillis())
             emit(
                 systemUpdateMapper.run {
                     // Missing fields default to disabled with a zero check interval. The window is
                     // the first notice's (null when the list is null or empty).
                     val notice = response.updateNotices?.firstOrNull()
                     // A notice without a start time is treated as starting now.
                     val start = notice?.let { it.updateStartTime ?: java.util.Date() }
                     // The end is the start plus the notice's duration in minutes, so 30 minutes
                     // adds 1,800,000 ms; with no notice, both start and end are null.
                     SystemUpdate(
                         response.enabled ?: false,
                         response.checkInterval ?: 0L,
                         start,
                         start?.let { java.util.Date(it.time + java.util.concurrent.TimeUnit.MINUTES.toMillis(notice.updateDurationMin)) },
                     )
                 }
             )
        }.handleApiErrors().flowOn(Dispatchers.IO)
    }

    @Suppress("UNCHECKED_CAST")
    fun observeConfig(): Observable<ConfigService> {
        // The conf service is looked up once for each config the repository emits.
        return configurationRepository.getConfig().asObservable()
            .map(ServiceProviderFunction(this, 1)) as Observable<ConfigService>
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeConfigurationService(): Observable<GeoLocationConfiguration> {
        val settingsOf = MappingFunction(this, 0)
        // flatMap starts a new inner request for each config emission and merges all of them, so
        // results from an earlier config can still arrive after a newer one.
        return observeConfig().flatMap { settingsOf.apply(it) as Observable<GeoLocationConfiguration> }
    }

    /** The dynamic next-by rules; only the Android flag of the file is used. */
    fun toGeoLocationConfiguration(response: GeoLocationConfigurationResponse): GeoLocationConfiguration =
        GeoLocationConfiguration(
            response.dynamicNextBy.map { DynamicNextBy(it.minNextBy, it.minGeoLocationDiff) },
            response.enableDynamicNextByAndroid,
        )

    @Suppress("UNCHECKED_CAST")
    override fun getLoyaltyLevelColors():
            Observable<List<NavLoyaltyLevelColors>> {
        val regionsOf = ServiceProviderFunction(this, 0)
        return observeConfig().flatMap { regionsOf.apply(it) as Observable<List<NavLoyaltyLevelColors>> }
    }

    /**
     * The language is put into the file name, so "en" requests translations-en.json, and this is
     * done again for each config emission.
     */
    override fun observeStrings(language: String): Observable<Map<String, String>> {
        return observeConfig().flatMap { configService ->
            configService.fetchFile("translations-$language.json", System.currentTimeMillis()).toObservable()
        }
    }
}
