package com.dalneria.casino

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.analytics.AnalyticsController
import app.analytics2.BetslipShareEvents
import app.analytics2.DefaultParamsTracker
import app.analytics2.SideMenuEvents
import app.analytics2.UserLoginTracker
import app.analytics3.AnalyticsHolder
import app.gameservice.ConfigurationServiceImpl
import app.mapping.LogoFileMapper
import app.mapping.LogoFilesMapper
import app.mapping.MenuConfigMapper
import app.mapping.NavigationBaseMapper
import app.mapping.NavigationDataMapper
import app.notification.AlertNotificationUseCase
import app.notification.AlertUseCase
import app.notification.NotificationUseCase
import app.portal.EventSerializer
import app.portal.PortalEventSender
import app.prefs2.PlainPrefs
import app.repository.NotificationQueueImpl
import app.uicommand.SendUiCommandUseCase
import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.data.account.service.AccountServiceFactoryImpl
import com.dalneria.data.repository.PrefillParamsRepositoryImpl
import com.dalneria.data.repository.UiCommandsRepositoryImpl
import com.dalneria.database.AppDatabase
import com.dalneria.deeplink.DeepLinkHandlerImpl
import com.dalneria.di.CoilModule
import com.dalneria.di.UtilsModule
import com.dalneria.domain.configuration.usecases.GetSystemUpdateUseCase
import com.dalneria.domain.prefill.InjectPrefillParamsUseCase
import com.dalneria.domain.usecases.GetUiCommandUseCase
import com.dalneria.domain.usecases.LoadImageUseCase
import com.dalneria.domain.usecases.SaveImageIntoDirUseCase
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalneria.logging.SystemLogger
import com.dalneria.mapper.NavigationItemMapper
import com.dalneria.mapper.NavigationUiMapper
import com.dalneria.navigation.datasource.local.NavigationItemsLocalDataSource
import com.dalneria.navigation.datasource.remote.NavigationItemRemoteDataSource
import com.dalneria.navigation.repository.NavigationRepository
import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutineImpl
import com.dalneria.navigation.usecases.GetNavigationItemsUseCase
import com.dalneria.stringresource.repository.StringResourceRepositoryImpl
import com.dalneria.testing.StubWiring
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.rush.mx.rb.R
import com.google.firebase.remoteconfig.remoteConfig
import com.squareup.moshi.Moshi
import configusecases.GetCageKeyUseCase
import configusecases.GetPortalUrlUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessioncacheimpl.UserSessionDataCacheImpl
import sessioncacheimpl.WebSessionStateDataCacheImpl

/** Remote flags (F5): with force upgrade on, Home goes to the ForceUpgrade screen and fetches no server time or navigation. */
@RunWith(RobolectricTestRunner::class)
class HomeForceUpgradeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubWiring.startServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        settle(Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults))
        server.stop()
        db.close()
    }

    @Test
    fun theForceUpgradeFlagSendsHomeToTheForceUpgradeScreen() {
        val moshi = Moshi.Builder().build()
        val configs = StubWiring.configRepository(context, server, moshi)
        settle(Firebase.remoteConfig.setDefaultsAsync(emptyMap<String, Any>()))
        val flags = FirebaseRemoteConfig()
        // its defaults (R.xml.remote_config_defaults) are in place, then the remote config turns the flag on
        StubWiring.await { flags.isCasinoWidgetsEnabled.takeIf { it } }
        settle(Firebase.remoteConfig.setDefaultsAsync(mapOf("force_upgrade_screen_enabled" to true)))

        val retrofit = StubWiring.retrofitFactory(moshi)
        val analytics = AnalyticsController(null, AnalyticsHolder())
        val prefs = PlainPrefs(context)
        val notifications = NotificationQueueImpl()
        val uiCommands = UiCommandsRepositoryImpl()
        val sendUiCommand = SendUiCommandUseCase(uiCommands)
        val portalEvents = PortalEventSender(EventSerializer(moshi), SystemLogger, sendUiCommand)
        val resources = UtilsModule().provideResourceManager(context)
        val configService = ConfigurationServiceImpl(retrofit, configs, Any(), Any(), LogoFileMapper(Any()))
        val strings = StringResourceRepositoryImpl(configs, context, moshi, db.getStringResourceDao(), configService, SystemLogger, prefs)
        val navigation = NavigationRepository(
            NavigationItemsLocalDataSource(context, prefs, resources, moshi),
            NavigationItemRemoteDataSource(ConfigurationServiceFactoryCoroutineImpl(retrofit, configs)),
            UtilsModule().provideCustomImageHelper(configs), UserLoginTracker(analytics),
            NavigationBaseMapper(MenuConfigMapper(LogoFilesMapper(LogoFileMapper(Any()))), NavigationDataMapper(Any())),
        )
        val home = HomeViewModel(
            SavedStateHandle(), AccountServiceFactoryImpl(retrofit, configs), NotificationUseCase(notifications), AlertUseCase(notifications),
            GetSystemUpdateUseCase(configService), GetNavigationItemsUseCase(navigation), GetPortalUrlUseCase(configs),
            LoadImageUseCase(context, CoilModule.provideCoilLoader(context, OkHttpClient())), SaveImageIntoDirUseCase(context),
            GetUiCommandUseCase(uiCommands), InjectPrefillParamsUseCase(PrefillParamsRepositoryImpl()), UserLoginTracker(analytics),
            BetslipShareEvents(analytics), sendUiCommand, SystemLogger, UserSessionDataCacheImpl(), WebSessionStateDataCacheImpl(),
            configService, flags, BuildConfigProvider(), NavigationUiMapper(NavigationItemMapper()), SideMenuEvents(analytics),
            DefaultParamsTracker(analytics), GetCageKeyUseCase(configs), portalEvents,
            DeepLinkHandlerImpl(GetCageKeyUseCase(configs), portalEvents, AlertNotificationUseCase(notifications), resources, strings),
        )

        home.onStart()
        StubWiring.await { Unit }

        assertEquals(HomeViewModel.Navigation.ForceUpgradeScreen, home.navigation.value)
        val asked = server.stateJson()
        assertFalse(asked.contains("service/account/time"))
        assertFalse(asked.contains("navigation.json"))
    }

    private fun settle(task: Task<*>) {
        StubWiring.await { task.isComplete.takeIf { it } }
    }
}
