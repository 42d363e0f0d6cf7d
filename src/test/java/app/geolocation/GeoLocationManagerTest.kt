package app.geolocation

import android.Manifest
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.room.Room
import app.analytics.AnalyticsController
import app.analytics2.GeoLocationEvents
import app.analytics2.UserLoginTracker
import app.analytics3.AnalyticsHolder
import app.bridge.Api
import app.bridge.Config2
import app.bridge.WebViewAction
import app.gameservice.ConfigurationServiceImpl
import app.gameservice.GameServiceProvider
import app.localization.LocalizationKey
import app.mapping.LogoFileMapper
import app.network3.RetrofitProvider
import app.portal.EventSerializer
import app.portal.PortalEventSender
import app.prefs2.PlainPrefs
import app.technicalerror.LicenseRepository
import app.technicalerror.VelveTecErrorReporter
import app.uicommand.SendUiCommandUseCase
import com.cyroro.velvetec.presentation.VelveTecService
import com.dalneria.data.repository.UiCommandsRepositoryImpl
import com.dalneria.database.AppDatabase
import com.dalneria.logging.SystemLogger
import com.dalneria.network.state.SingleCallbackConnectionStateTracker
import com.dalneria.stringresource.repository.StringResourceRepositoryImpl
import com.google.firebase.FirebaseApp
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import sessioncacheimpl.UserSessionDataCacheImpl
import stubserver.StubServer
import java.lang.ref.WeakReference
import java.nio.file.Path
import java.util.Date
import com.dalneria.testing.FixedConfigurationRepository

/**
 * Job E1 from the page's geoLocate: the manager wired as the Hilt component wires it, bound to
 * VelveTecService, against the stand-in server (whose licence endpoint always refuses).
 */
@RunWith(RobolectricTestRunner::class)
class GeoLocationManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(0, Path.of("stubs/data"))
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()
    private val cageUrl = "${server.baseUrl()}/c/MX_RB"
    private val configs = FixedConfigurationRepository(Config2(Api("$cageUrl/api/", "$cageUrl/logging/"), "", "", cageUrl, "MX", 11, null, "SPA", "$cageUrl/portal/", emptyList(), ""), "MX_RB")
    private val client = OkHttpClient()
    private val retrofit = RetrofitProvider.RetrofitProviderFactory { url ->
        RetrofitProvider(client, client, ScalarsConverterFactory.create(), MoshiConverterFactory.create(moshi),
            RxJava3CallAdapterFactory.create(), RxJava3CallAdapterFactory.create(), url)
    }
    private val session = UserSessionDataCacheImpl().apply {
        setSessionId("test-session-mx-0001")
        setUser("demo_mx", "1001")
    }
    private val analytics = AnalyticsController(null, run {
        if (FirebaseApp.getApps(app).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) FirebaseApp.initializeApp(app)
        AnalyticsHolder()
    })
    private val conf = ConfigurationServiceImpl(retrofit, configs, Any(), Any(), LogoFileMapper(Any()))
    private val strings = StringResourceRepositoryImpl(configs, app, moshi, db.getStringResourceDao(), conf, SystemLogger, PlainPrefs(app))
    private val errors = VelveTecErrorReporter(GameServiceProvider(retrofit, configs), db.velveTecTechnicalErrorDao(), session)
    private val commands = UiCommandsRepositoryImpl()
    private val scripts = mutableListOf<String>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val popups = mutableListOf<String>()
    private lateinit var manager: GeoLocationManager

    /** What HomeFragment does: the permission check, then the run or the refusal. */
    private val callback = object : GeoLocationCallback {
        override fun triggerGeoLocationWithPermissionCheck(reason: String, isSupplementary: Boolean) {
            if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                manager.triggerGeolocation(reason, isSupplementary)
            } else {
                manager.notifyVelveTecPermissionDenied()
            }
        }

        override fun showLocationPermissionPopup(message: String) {
            popups += message
        }
    }

    private val service = Robolectric.buildService(VelveTecService::class.java).also { controller ->
        controller.get().apply {
            // What the Hilt component's injectVelveTecService sets.
            injected = true
            velveTecAnalytics = GeoLocationEvents(analytics)
            geolocationServiceFactory = GameServiceProvider(retrofit, configs)
            configurationServiceFactory = conf
            technicalErrorRepository = errors
            stringRepository = strings
            connectionStateTracker = SingleCallbackConnectionStateTracker(app)
            userInfo = session
        }
        controller.create()
    }.get()

    private fun startManager() {
        commands.getCommandsQueue().onEach { batch ->
            batch.forEach { scripts += (it as WebViewAction.EvaluateScript).script }
        }.launchIn(scope)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VelveTecService::class.java), service.onBind(null))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        manager = GeoLocationManager(
            moshi, SystemLogger, LicenseRepository(GameServiceProvider(retrofit, configs), session), errors,
            PortalEventSender(EventSerializer(moshi), SystemLogger, SendUiCommandUseCase(commands)), strings, session,
            UserLoginTracker(analytics), activity.lifecycle, app, WeakReference(callback),
        )
        manager.start(activity)
        runLooperUntil { manager.serviceBound }
    }

    @After
    fun close() {
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        server.stop()
        db.close()
        FirebaseApp.getApps(app).filter { it.name == FirebaseApp.DEFAULT_APP_NAME }.forEach { it.delete() }
    }

    @Test
    fun pageCheckEndsInTheRefusedLicenceReportedToThePortalAndStoredAs9002() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startManager()

        manager.geolocate(manager.lastReason, false)
        val stored = { db.velveTecTechnicalErrorDao().getAll().blockingFirst() }
        runLooperUntil { scripts.isNotEmpty() && stored().isNotEmpty() && server.stateJson().contains("9002") }

        assertEquals(listOf("""AppEvent({"type":"geoLocate","value":{"responseCode":"APP_ERR_UNKNOWN","supplementary":false,"metaData":""}});"""), scripts)
        assertEquals(listOf("9002" to "1001"), stored().map { it.errorCode to it.cagePlayerId })
        assertTrue(stored().single().errorDescription.contains("HTTP 403"))
        // The run released its lock: the next check gets as far as the licence again.
        manager.geolocate(manager.lastReason, false)
        runLooperUntil { scripts.size == 2 }
        assertEquals(2, scripts.size)
    }

    @Test
    fun refusedPermissionEndsTheCheckAsALocationErrorWithThePopup() {
        startManager()

        manager.geolocate(manager.lastReason, false)
        runLooperUntil { scripts.isNotEmpty() }

        assertEquals(listOf("""AppEvent({"type":"geoLocate","value":{"responseCode":"APP_ERR_LOCATION","supplementary":false,"metaData":""}});"""), scripts)
        assertEquals(listOf(strings.get(LocalizationKey.ANDROID_LOCATION_PERMISSION_DENIED)), popups)
        assertTrue(!server.stateJson().contains("geolocation/license"))
    }

    @Test
    fun geoPackageAnswerReachesThePortalAndItsRecheckHonoursTheDynamicRules() {
        startManager()
        runLooperUntil { service.dynamicNextBy.isNotEmpty() }

        service.sendGeoPackage("""{"lat":19.43,"lon":-99.13,"acc":12.0}""", false)
        runLooperUntil { scripts.isNotEmpty() }

        assertTrue(scripts.single(), scripts.single().startsWith("""AppEvent({"type":"geoLocate","value":{"responseCode":"OK","supplementary":false,"metaData":"{\"responseCode\":\"OK\""""))
        assertTrue(server.stateJson().contains("\"primary\":true"))
        // nextBy is 1200 s ahead: a quarter of it is capped at 20 s, the rules raise it to 120 s.
        assertEquals(120_000L, service.primaryOffset)
        assertTrue(!service.primaryTimer.isDisposed)
    }

    private fun runLooperUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
