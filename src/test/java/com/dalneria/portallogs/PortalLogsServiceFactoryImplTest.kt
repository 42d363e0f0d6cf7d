/*
 * Runs PortalLogsServiceFactoryImpl against a local HttpServer and an in-memory database. Four
 * logs are saved, for the cages nj, pa and de plus one with no cage, and updateLogsCage then gives
 * nj to the log that has no cage. sendLogs must post one batch for each cage whose configuration
 * has a logging URL. It must also delete the rows that were sent and keep the de log, because the
 * fake repository has no configuration for de.
 */
package com.dalneria.portallogs

import androidx.room.Room
import app.analytics.AnalyticsController
import app.analytics2.GameEvents
import app.analytics3.AnalyticsHolder
import app.bridge.Api
import app.bridge.Cage
import app.bridge.CageKey
import app.bridge.Config2
import app.configuration.ConfigurationRepository
import app.network3.RetrofitProvider
import com.dalneria.database.AppDatabase
import com.dalneria.database.entity.PortalLog
import com.dalneria.portallogs.data.repository.PortalLogsServiceFactoryImpl
import com.dalneria.testing.StubWiring
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress

/** Portal logs (F2): one POST to <LOGGING_BASE_URL>/logbatch per cage, rows deleted once sent. */
@RunWith(RobolectricTestRunner::class)
class PortalLogsServiceFactoryImplTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * Records each request's path and entry count. Access is synchronized because HttpServer runs
     * its handlers on threads other than the test's.
     */
    private val posted = mutableListOf<Pair<String, Int>>()
    /**
     * Port 0 lets the system choose a free loopback port, and a backlog of 0 uses the default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // This single catch-all handler parses the request body as a JSON array, records its size,
        // and answers 200 with a JSON body that names that count.
        createContext("/") { exchange ->
            val entries = JSONArray(exchange.requestBody.readBytes().decodeToString())
            synchronized(posted) { posted += exchange.requestURI.path to entries.length() }
            val answer = """{"response":"stored ${entries.length()}"}""".toByteArray()
            // The exact byte count is passed as the length, so the answer is sent with a fixed
            // Content-Length rather than chunked.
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
    fun eachCageIsSentInOneBatchAndDeletedWhileACageWithoutLoggingUrlKeepsItsLogs() = runBlocking {
        val moshi = Moshi.Builder().build()
        StubWiring.firebase(RuntimeEnvironment.getApplication())
        // Both URLs end in "/", so a Retrofit base URL built from them resolves "logbatch" to
        // /nj/logbatch and /pa/logbatch.
        val loggingUrls = mapOf("nj" to "http://localhost:${server.address.port}/nj/", "pa" to "http://localhost:${server.address.port}/pa/")
        val client = OkHttpClient()
        // The first argument builds a RetrofitProvider for any base URL it is given, using the
        // same client in both client slots; configurations come from the fake repository below.
        val factory = PortalLogsServiceFactoryImpl(
            { url -> RetrofitProvider(client, client, ScalarsConverterFactory.create(), MoshiConverterFactory.create(moshi), RxJava3CallAdapterFactory.create(), RxJava3CallAdapterFactory.create(), url) },
            FakeConfigurationRepository(loggingUrls),
            db.getPortalLogsDao(),
            GameEvents(AnalyticsController(null, AnalyticsHolder())),
            moshi,
        )
        fun log(id: String, cage: String?) = PortalLog(1_700_000_000_000, "m$id", "INFO", id, cage, null, null, null, null)
        factory.saveLogs(log("1", "nj"))
        factory.saveLogs(log("2", null))
        factory.saveLogs(log("3", "pa"))
        factory.saveLogs(log("4", "de"))
        // Only log "2" has no cage, so it is the one expected to take nj; the other logs keep
        // their own cages.
        factory.updateLogsCage("nj")

        factory.sendLogs()

        // The list is sorted because the two cages may be sent in either order; nj carries logs 1
        // and 2, and pa carries log 3.
        assertEquals(listOf("/nj/logbatch" to 2, "/pa/logbatch" to 1), posted.sortedBy { it.first })
        // Log 4's cage, de, has no configuration, so it is neither sent nor deleted.
        assertEquals(listOf("4"), db.getPortalLogsDao().getAllLogsForSending().map { it.logId })
        // After updateLogsCage, no row without a cage remains.
        assertEquals(emptyList<PortalLog>(), db.getPortalLogsDao().getLogsWithEmptyCage())
    }

    /**
     * Builds a Config2 only for cages listed in loggingUrls, putting the URL in the Api's second
     * slot. The other members either return fixed values or throw "not read", so any use of those
     * throwing members by the factory fails the test.
     */
    private class FakeConfigurationRepository(private val loggingUrls: Map<String, String>) : ConfigurationRepository {
        /**
         * For "de" the map lookup gives null, so the whole result is null.
         */
        override suspend fun getCachedConfig(key: CageKey): Config2? = loggingUrls[key.value]?.let {
            Config2(Api("http://localhost/", it), "", "", "http://localhost", key.value, 1, null, "ENG", "http://localhost/", emptyList(), "")
        }
        override fun getCurrentConfig(): Config2 = error("not read")
        override fun getConfig() = MutableSharedFlow<Config2>()
        override fun getLatestConfig(): Config2? = null
        override suspend fun hasCageKey() = false
        override suspend fun getCageKey() = CageKey("")
        override fun getCages(): Flow<Result<Map<CageKey, Cage>>> = error("not read")
        override suspend fun updateCageKey(cageKey: CageKey) = Unit
    }
}
