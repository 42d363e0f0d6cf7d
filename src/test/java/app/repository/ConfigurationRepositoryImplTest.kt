package app.repository

import android.content.Context
import android.os.Looper
import app.bridge.Cage
import app.bridge.CageKey
import app.bridge.CloudflareServiceToken
import app.bridge.Config2
import app.config3.RemoteConfigReader
import app.config4.AssetConfigSource
import app.config4.PrefsConfigSource
import app.configmapper.ConfigMapper
import app.mapping.DomainMapper
import app.prefs.SharedPrefsCache
import app.prefs2.PlainPrefs
import cachestore.InMemoryCacheStore
import com.dalneria.buildconfig.BuildConfigProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.FirebaseDatabase
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.ConfigurationRemoteDataSource
import timeprovider.TimeProviderImpl

/**
 * Job B1 config bootstrap and the cage list of B2: the realtime database first (read over its REST
 * interface from a local server), the bundled remote-config.json when it cannot be read.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationRepositoryImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().build()
    private var server: HttpServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
    }

    @Test
    fun publishesTheSelectedCagesConfigFromTheDatabase() {
        val url = serve(
            "/configs.json" to """{"MI_RI": ${config("MI", "http://mi.example")},
                "MX_RB": ${config("MX", "http://mx.example")}}"""
        )
        val repository = repository(url)

        // the build's default cage is MX_RB
        val config = awaitValue { repository.getLatestConfig() }
        assertEquals("http://mx.example", config.baseUrl)
        assertEquals("MX", config.cageAbbreviation)
        assertEquals(listOf("casino"), config.verticals)
        // the Cloudflare access headers are built from this token
        assertEquals(CloudflareServiceToken("id", "secret"), config.cloudflareServiceToken)
    }

    @Test
    fun fallsBackToTheBundledConfigWhenTheDatabaseCannotBeRead() {
        val url = serve()  // answers 404 for every node

        val repository = repository(url)

        val config: Config2 = awaitValue { repository.getLatestConfig() }

        assertEquals("http://localhost:8765", config.baseUrl)
        assertEquals("MX", config.cageAbbreviation)
        assertEquals(listOf("casino", "sportsbook"), config.verticals)
    }

    @Test
    fun readsTheCagesFromTheJurisdictionNode() {
        val url = serve(
            "/jurisdictions.json" to """{"MX_RB": {"title": "Mexico", "subtitle": "Rush", "order": 2, "link": ""},
                "CO_RB": {"title": "Colombia", "subtitle": "Rush", "order": 1, "link": "https://co.example"}}"""
        )
        val repository = repository(url)

        val cages = runIdling { repository.getCages().first() }.getOrThrow()

        assertEquals(
            mapOf(
                CageKey("MX_RB") to Cage("Mexico", "Rush", 2, ""),
                CageKey("CO_RB") to Cage("Colombia", "Rush", 1, "https://co.example"),
            ),
            cages,
        )
    }

    @Test
    fun takesTheCagesFromTheBundledConfigWhenTheDatabaseCannotBeRead() {
        val repository = repository(serve())

        val cages = runIdling { repository.getCages().first() }.getOrThrow()

        assertEquals(listOf(CageKey("MX_RB"), CageKey("MI_RI")), cages.keys.toList())
        assertEquals(Cage("Mexico", "Rush", 1, ""), cages[CageKey("MX_RB")])
    }

    private fun config(abbreviation: String, baseUrl: String) = """{
        "API": {"PORTAL_BASE_URL": "$baseUrl/api", "LOGGING_BASE_URL": "$baseUrl/logs"},
        "BASE_PASS": "", "BASE_USER": "", "BASE_URL": "$baseUrl", "CAGE_ABBREVIATION": "$abbreviation",
        "CAGE_CODE": 7, "CLOUDFLARE_SERVICE_TOKEN": {"ID": "id", "SECRET": "secret"}, "LANGUAGE": "en",
        "PORTAL_URL": "$baseUrl/portal", "VERTICALS": ["casino"], "SUPPORT_URL": "$baseUrl/support"}"""

    /** A local stand-in of the database's REST interface, answering the given node paths. */
    private fun serve(vararg nodes: Pair<String, String>): String {
        val answers = nodes.toMap()
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        httpServer.createContext("/") { exchange ->
            val body = answers[exchange.requestURI.path]?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        httpServer.start()
        server = httpServer
        return "http://localhost:${httpServer.address.port}"
    }

    private fun repository(databaseUrl: String): ConfigurationRepositoryImpl {
        val options = FirebaseOptions.Builder()
            .setApplicationId("1:000000000000:android:0000000000000000")
            .setApiKey("test")
            .setProjectId("test")
            .setDatabaseUrl(databaseUrl)
            .build()
        val database = FirebaseDatabase.getInstance(FirebaseApp.initializeApp(context, options, "configs-${System.nanoTime()}"))
        val prefs = PlainPrefs(context)
        val configMapper = ConfigMapper()
        val appConfig = BuildConfigProvider()
        return ConfigurationRepositoryImpl(
            ConfigurationRemoteDataSource(database, configMapper, Unit, appConfig),
            AssetConfigSource(RemoteConfigReader(context), configMapper, null, moshi),
            PrefsConfigSource(prefs, configMapper, moshi),
            DomainMapper(Any(), Any()),
            null,
            InMemoryCacheStore(TimeProviderImpl()),
            SharedPrefsCache(prefs),
            appConfig,
        )
    }

    /** Runs the main looper (where the database's listeners run) until [value] gives a result. */
    private fun <T> awaitValue(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value within 20 s")
    }

    private fun <T> runIdling(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        awaitValue { result.isCompleted.takeIf { it } }
        return runBlocking { result.await() }
    }
}
