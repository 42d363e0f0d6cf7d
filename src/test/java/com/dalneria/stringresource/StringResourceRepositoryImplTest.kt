/*
 * Checks when StringResourceRepositoryImpl fetches strings, based on the fetch time and app
 * version stored in PlainPrefs. In the first test the prefs say a fetch has just happened under
 * version 1858, so building the repository sends no request, and only refreshStringResources
 * reaches the local HttpServer. In the second test the prefs hold an hour-old fetch made under
 * version 1857. The app's own repository, built by SingletonParts against the StubServer, must
 * then fetch the cage's language file and store version 1858.
 */
package com.dalneria.stringresource

import android.os.Looper
import androidx.room.Room
import app.bridge.Api
import app.bridge.Config2
import app.gameservice.ConfigurationServiceImpl
import app.localization.LocalizationKey
import app.mapping.LogoFileMapper
import app.network3.RetrofitProvider
import app.prefs2.PlainPrefs
import com.dalneria.database.AppDatabase
import com.dalneria.logging.SystemLogger
import com.dalneria.stringresource.repository.StringResourceRepositoryImpl
import com.dalneria.testing.FixedConfigurationRepository
import com.dalneria.casino.AppLauncher
import com.dalneria.casino.SingletonParts
import com.google.firebase.FirebaseApp
import stubserver.StubServer
import java.nio.file.Path
import java.time.Duration
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** Strings (F3): fetched less than 3 days ago by this version, they are kept until a refresh fetches them again. */
@RunWith(RobolectricTestRunner::class)
class StringResourceRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Counts requests that reach the translations handler; HttpServer answers any other path with
     * its default 404.
     */
    private val requests = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // HttpServer matches contexts by path prefix, so only requests under this path reach the
        // handler.
        createContext("/conf/translations-ENG.json") { exchange ->
            requests.incrementAndGet()
            val answer = """{"JURISDICTION":"Remote jurisdiction"}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
    }

    @After
    fun close() {
        server.stop(0)
        db.close()
    }

    @Test
    fun recentStringsAreNotFetchedAgainUntilRefreshed() {
        val prefs = PlainPrefs(context)
        // Sets the last fetch to the current time, well inside the 3-day window.
        prefs.put("pref_key_last_fetch_time", System.currentTimeMillis())
        // This is the same version the second test waits for the app to store, so this repository
        // sees no version change.
        prefs.put("pref_key_last_fetch_app_version", 1858)
        val baseUrl = "http://localhost:${server.address.port}"
        // The language "ENG" matches the file name of the only context the local server answers.
        val configs = FixedConfigurationRepository(Config2(Api("$baseUrl/", "$baseUrl/"), "", "", baseUrl, "NJ", 1, null, "ENG", "$baseUrl/", emptyList(), ""), "nj")
        val moshi = Moshi.Builder().build()
        val client = OkHttpClient()
        val service = ConfigurationServiceImpl(
            { url -> RetrofitProvider(client, client, ScalarsConverterFactory.create(), MoshiConverterFactory.create(moshi), RxJava3CallAdapterFactory.create(), RxJava3CallAdapterFactory.create(), url) },
            configs, Any(), Any(), LogoFileMapper(Any()),
        )

        val repository = StringResourceRepositoryImpl(configs, context, moshi, db.getStringResourceDao(), service, SystemLogger, prefs)
        // The block always yields null, so this idles the main looper for the full 3 s and gives
        // the repository time to start any fetch it would make.
        AppLauncher.idleUntil<Unit>(timeout = Duration.ofSeconds(3)) { null }
        // Zero requests means the recent strings were kept and nothing was fetched when the
        // repository was built.
        assertEquals(0, requests.get())

        // The refresh fetches even though the stored time is recent.
        repository.refreshStringResources()
        AppLauncher.idleUntil(timeout = Duration.ofSeconds(3)) { repository.get(LocalizationKey.JURISDICTION).takeIf { it == "Remote jurisdiction" } }
        assertEquals("Remote jurisdiction", repository.get(LocalizationKey.JURISDICTION))
        // Exactly one request was made, and it came from the refresh; building the repository
        // added none.
        assertEquals(1, requests.get())
    }

    @Test
    fun aVersionChangeFetchesTheCageLanguagesStringsFromTheStandInServer() {
        // The stub is started on AppLauncher.PORT, the port the app's component is configured to
        // call.
        val stub = StubServer.start(AppLauncher.PORT, Path.of("stubs/data"))
        try {
            val prefs = PlainPrefs(context)
            // fetched an hour ago, but by another version of the app
            prefs.put("pref_key_last_fetch_time", System.currentTimeMillis() - 3_600_000)
            // 1857 differs from 1858, the version the repository later stores, so this hour-old
            // fetch counts as stale.
            prefs.put("pref_key_last_fetch_app_version", 1857)
            // the app's repository, as its Hilt component builds it (the build's default cage MX_RB)
            val repository = SingletonParts().strings

            // the remote strings are saved under this version
            AppLauncher.idleUntil { prefs.preferences.getInt("pref_key_last_fetch_app_version", 0).takeIf { it == 1858 } }

            // the cage's LANGUAGE is "es": its conf file, over the bundled translations-es.json
            assertEquals(true, stub.stateJson().contains("/c/MX_RB/conf/translations-es.json"))
            // A bundled value may be read first, so the value is polled until the fetched "México"
            // replaces it.
            AppLauncher.idleUntil { repository.get(LocalizationKey.JURISDICTION).takeIf { it == "México" } }
            assertEquals("México", repository.get(LocalizationKey.JURISDICTION))
        } finally {
            stub.stop()
            // SingletonParts initialised a default FirebaseApp; clearing it keeps that app out of
            // later tests.
            FirebaseApp.clearInstancesForTest()
        }
    }
}
