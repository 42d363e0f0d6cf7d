package com.dalneria.casino

import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.analytics.AnalyticsController
import app.analytics2.DefaultParamsTracker
import app.analytics2.FirstOpenEvents
import app.analytics2.GameEvents
import app.analytics2.JurisdictionEvents
import app.analytics2.UserLoginTracker
import app.analytics3.AnalyticsHolder
import app.config.AppConfig
import app.config3.RemoteConfigReader
import app.config4.AssetConfigSource
import app.config4.PrefsConfigSource
import app.configmapper.ConfigMapper
import app.gameservice.ConfigurationServiceImpl
import app.logging.Logger
import app.mapping.DomainMapper
import app.mapping.LogoFileMapper
import app.mapping.LogoFilesMapper
import app.mapping.MenuConfigMapper
import app.mapping.NavigationBaseMapper
import app.mapping.NavigationDataMapper
import app.network2.ConnectivityInterceptor
import app.network3.BasicAuthAuthenticator
import app.network3.RetrofitProvider
import app.prefs.SharedPrefsCache
import app.prefs2.PlainPrefs
import app.repository.ConfigurationRepositoryImpl
import cachestore.InMemoryCacheStore
import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.configuration.FirebaseConfiguration
import com.dalneria.core.ResourceManagerImpl
import com.dalneria.core.appdeviceprovider.AppDeviceProviderImpl
import com.dalneria.crash.MonitoringAttributeManager
import com.dalneria.data.repository.PrefillParamsRepositoryImpl
import com.dalneria.data.repository.UiCommandsRepositoryImpl
import com.dalneria.data.session.repository.SessionServiceFactoryImpl
import com.dalneria.database.AppDatabase
import com.dalneria.di.AppModule
import com.dalneria.di.FirebaseModule
import com.dalneria.domain.prefill.ClearPrefillParamsUseCase
import com.dalneria.domain.usecases.GetUiCommandUseCase
import com.dalneria.logging.SystemLogger
import com.dalneria.navigation.datasource.local.NavigationItemsLocalDataSource
import com.dalneria.navigation.datasource.remote.NavigationItemRemoteDataSource
import com.dalneria.navigation.repository.NavigationRepository
import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutineImpl
import com.dalneria.navigation.usecases.ClearNavigationItemsCacheUseCase
import com.dalneria.network.state.ConnectionCheckerImpl
import com.dalneria.network.state.SingleCallbackConnectionStateTracker
import com.dalneria.portallogs.data.repository.PortalLogsServiceFactoryImpl
import com.dalneria.portallogs.domain.usecases.UpdateDBLogsCageUseCase
import com.dalneria.selectcage.domain.UpdateCageCodeUseCase
import com.dalneria.selectcage.presentation.SelectCageViewModel
import com.dalneria.session.UserLogoutUseCase
import com.dalneria.stringresource.repository.StringResourceRepositoryImpl
import com.dalneria.utils.CustomImageUrlHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.squareup.moshi.Moshi
import configusecases.FetchCagesUseCase
import configusecases.GetCageKeyUseCase
import configusecases.NeedToSelectCageUseCase
import configusecases.RollbackCageKeyUseCase
import net.quameren.CloudAccessHeadersInterceptor
import net.quameren.HttpLoggingInterceptor
import net.quameren.SessionExpiryInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.ConfigurationRemoteDataSource
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import sessioncacheimpl.UserSessionDataCacheImpl
import timeprovider.TimeProviderImpl

/**
 * The app's singletons and view models for tests, each built with the arguments that
 * DaggerRushApplication_HiltComponents_SingletonC passes (the component is not in the build yet),
 * the realtime database read from [databaseUrl] (the stand-in server). Left out: the Datadog
 * interceptor (monitoring is not started in tests); [logger] stands for the logger chain.
 */
class SingletonParts(
    databaseUrl: String,
    val appConfig: AppConfig = BuildConfigProvider(),
    val logger: Logger = SystemLogger,
) {
    val context: Context = RuntimeEnvironment.getApplication()
    val moshi: Moshi = Moshi.Builder().build()
    val prefs = PlainPrefs(context)
    val session = UserSessionDataCacheImpl()

    private val firebaseApp: FirebaseApp = run {
        val local = FirebaseConfigurationImpl()
        FirebaseApp.clearInstancesForTest()
        // the default app carries the analytics
        FirebaseApp.initializeApp(context, FirebaseModule.provideFirebaseOptions(local))
        FirebaseModule.provideFirebaseApp(
            context,
            FirebaseModule.provideFirebaseOptions(object : FirebaseConfiguration by local {
                override val databaseUrl = databaseUrl
            }),
        )
    }

    val repository = ConfigurationRepositoryImpl(
        ConfigurationRemoteDataSource(FirebaseModule.provideFirebaseDatabase(firebaseApp), ConfigMapper(), Any(), appConfig),
        AssetConfigSource(RemoteConfigReader(context), ConfigMapper(), logger, moshi),
        PrefsConfigSource(prefs, ConfigMapper(), moshi),
        DomainMapper(Any(), Any()),
        null,
        InMemoryCacheStore(TimeProviderImpl()),
        SharedPrefsCache(prefs),
        appConfig,
    )

    /** The component's cases 17 (with basic auth) and 25 (without). */
    private fun client(withBasicAuth: Boolean): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(CloudAccessHeadersInterceptor(repository))
        .addInterceptor(SessionExpiryInterceptor(session))
        .apply { if (appConfig.isDebuggingEnabled) addInterceptor(HttpLoggingInterceptor(logger)) }
        .addInterceptor(ConnectivityInterceptor(ConnectionCheckerImpl(context)))
        .apply { if (withBasicAuth) authenticator(BasicAuthAuthenticator(repository)) }
        .build()

    val basicAuthClient = client(true)
    private val plainClient = client(false)
    private val retrofitFactory = RetrofitProvider.RetrofitProviderFactory { url ->
        RetrofitProvider(
            basicAuthClient, plainClient, ScalarsConverterFactory.create(), MoshiConverterFactory.create(moshi),
            RxJava3CallAdapterFactory.create(), RxJava3CallAdapterFactory.create(), url,
        )
    }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    val strings = StringResourceRepositoryImpl(
        repository, context, moshi, db.getStringResourceDao(),
        ConfigurationServiceImpl(retrofitFactory, repository, Any(), Any(), LogoFileMapper(Any())), logger, prefs,
    )
    internal val uiCommands = UiCommandsRepositoryImpl()

    private fun analytics() = AnalyticsController(null, AnalyticsHolder())

    fun routeViewModel() = RouteViewModel(
        NeedToSelectCageUseCase(repository), prefs, FirstOpenEvents(analytics()), AppDeviceProviderImpl(context),
    )

    internal fun selectCageViewModel() = SelectCageViewModel(
        UpdateCageCodeUseCase(
            repository, strings, logger,
            UserLogoutUseCase(SessionServiceFactoryImpl(retrofitFactory), session, repository), basicAuthClient,
        ),
        ClearNavigationItemsCacheUseCase(
            NavigationRepository(
                NavigationItemsLocalDataSource(context, prefs, ResourceManagerImpl(context), moshi),
                NavigationItemRemoteDataSource(ConfigurationServiceFactoryCoroutineImpl(retrofitFactory, repository)),
                CustomImageUrlHelper(repository),
                UserLoginTracker(analytics()),
                NavigationBaseMapper(MenuConfigMapper(LogoFilesMapper(LogoFileMapper(Any()))), NavigationDataMapper(Any())),
            ),
        ),
        GetCageKeyUseCase(repository),
        RollbackCageKeyUseCase(repository),
        ClearPrefillParamsUseCase(PrefillParamsRepositoryImpl()),
        SingleCallbackConnectionStateTracker(context),
        GetUiCommandUseCase(uiCommands),
        UpdateDBLogsCageUseCase(
            PortalLogsServiceFactoryImpl(retrofitFactory, repository, db.getPortalLogsDao(), GameEvents(analytics()), moshi),
            repository,
        ),
        JurisdictionEvents(analytics()),
        MonitoringAttributeManager(AppDeviceProviderImpl(context), context),
        logger,
        FetchCagesUseCase(repository),
        strings,
        DefaultParamsTracker(analytics()),
        AppModule.provideAppBrand(),
    )

    companion object {
        /** Runs the main looper (where listeners and view-model coroutines run) until [value] gives a result. */
        fun <T> awaitValue(seconds: Int = 20, value: () -> T?): T {
            val deadline = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                value()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("no value within $seconds s")
        }

        /** Runs [block] off the main thread while the main looper runs, and gives its result. */
        fun <T> runIdling(block: suspend () -> T): T {
            val result = CoroutineScope(Dispatchers.IO).async { block() }
            awaitValue { result.isCompleted.takeIf { it } }
            return runBlocking { result.await() }
        }
    }
}
