package net.quameren

import app.connectivity.NoConnectivityException
import app.logging.LogLevel2
import app.logging.LogTag
import app.logging.Logger
import app.bridge.Api
import app.bridge.Cage
import app.bridge.CageKey
import app.bridge.CloudflareServiceToken
import app.bridge.Config2
import app.configuration.ConfigurationRepository
import app.network2.ConnectivityInterceptor
import app.network3.BasicAuthAuthenticator
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import sessioncacheimpl.UserSessionDataCacheImpl

/** The HTTP stack's interceptors (job B3) in a real OkHttp chain whose last link plays the server. */
class HttpStackInterceptorsTest {
    private var served = 0

    private fun server(code: Int) = Interceptor { chain ->
        served++
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
            .header("Set-Cookie", "sid=server-secret").body("{}".toByteArray().toResponseBody()).build()
    }

    private fun call(vararg interceptors: Interceptor, code: Int = 200, request: Request = Request.Builder().url("http://localhost/api").build()): Response {
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }
            .addInterceptor(server(code)).build()
        return client.newCall(request).execute()
    }

    @Test
    fun offlineGuardFailsTheCallWithoutSendingIt() {
        try {
            call(ConnectivityInterceptor { false })
            fail("expected NoConnectivityException")
        } catch (expected: NoConnectivityException) {
        }
        assertEquals(0, served)
        call(ConnectivityInterceptor { true }).close()
        assertEquals(1, served)
    }

    @Test
    fun unauthorisedResponseClearsTheSessionAndOthersKeepIt() {
        val session = UserSessionDataCacheImpl().apply { setSessionId("s-1"); setUser("nick", "p-9") }
        call(SessionExpiryInterceptor(session), code = 200).close()
        assertEquals("s-1", session.getSessionToken())

        val response = call(SessionExpiryInterceptor(session), code = 401)
        assertEquals(401, response.code)
        assertEquals(null, session.getSessionToken())
        assertFalse(session.isLoggedIn())
    }

    @Test
    fun httpLogMasksCredentialHeaders() {
        val lines = mutableListOf<String>()
        val logger = object : Logger {
            override fun log(level: LogLevel2, tag: LogTag, message: String, t: Throwable?, stackTrace: String?) {
                lines += message
            }
            override fun logCrash(t: Throwable) {}
            override suspend fun saveLogsToFile() {}
            override suspend fun retrieveLogsFromFile() {}
        }
        val request = Request.Builder().url("http://localhost/api")
            .header("Authorization", "Basic dXNlcjpwYXNz").header("CF-Access-Client-Secret", "cf-secret")
            .header("X-Trace", "t-1").build()
        call(HttpLoggingInterceptor(logger), request = request).close()

        val log = lines.joinToString("\n")
        assertTrue(log, log.contains("GET http://localhost/api") && log.contains("X-Trace: t-1"))
        assertTrue(log, log.contains("Authorization: ██") && log.contains("Set-Cookie: ██"))
        assertFalse(log, log.contains("dXNlcjpwYXNz") || log.contains("cf-secret") || log.contains("server-secret"))
    }

    /** A repository that has published [config], or none when it is null. */
    private fun repository(config: Config2?) = object : ConfigurationRepository {
        override fun getCurrentConfig(): Config2 = config ?: throw IllegalStateException("no config yet")
        override fun getConfig(): SharedFlow<Config2> = MutableSharedFlow()
        override fun getLatestConfig(): Config2? = config
        override suspend fun getCachedConfig(key: CageKey): Config2? = null
        override suspend fun hasCageKey(): Boolean = config != null
        override suspend fun getCageKey(): CageKey = throw UnsupportedOperationException()
        override fun getCages(): Flow<Result<Map<CageKey, Cage>>> = emptyFlow()
        override suspend fun updateCageKey(cageKey: CageKey) {}
    }

    private fun config(user: String, pass: String, cfId: String, cfSecret: String) = Config2(
        Api("http://localhost/api/", "http://localhost/logging/"), pass, user, "http://localhost", "MX", 11,
        CloudflareServiceToken(cfId, cfSecret), "SPA", "http://localhost/portal/", listOf("CASINO"), "http://localhost/support",
    )

    @Test
    fun cloudflareHeadersGoOnlyWithBothValuesOfTheCurrentConfig() {
        var seen: Request? = null
        val spy = Interceptor { chain -> seen = chain.request(); chain.proceed(chain.request()) }
        call(CloudAccessHeadersInterceptor(repository(config("", "", "cf-id", "cf-secret"))), spy).close()
        assertEquals("cf-id", seen!!.header("CF-Access-Client-Id"))
        assertEquals("cf-secret", seen!!.header("CF-Access-Client-Secret"))

        call(CloudAccessHeadersInterceptor(repository(config("", "", "cf-id", " "))), spy).close()
        assertNull(seen!!.header("CF-Access-Client-Id"))
        call(CloudAccessHeadersInterceptor(repository(null)), spy).close()
        assertNull(seen!!.header("CF-Access-Client-Id"))
    }

    @Test
    fun basicAuthAnswersTheChallengeOnceAndGivesUpWithoutCredentials() {
        // a loopback server on a free port that asks for basic auth
        val authorizations = mutableListOf<String?>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            authorizations += authorization
            if (authorization == null) exchange.responseHeaders.add("WWW-Authenticate", "Basic realm=\"stub\"")
            exchange.sendResponseHeaders(if (authorization == null) 401 else 200, -1)
            exchange.close()
        }
        server.start()
        try {
            val url = "http://localhost:${server.address.port}/conf/x"
            fun client(config: Config2?) =
                OkHttpClient.Builder().authenticator(BasicAuthAuthenticator(repository(config))).build()

            assertEquals(200, client(config("stub", "co-pass", "", "")).newCall(Request.Builder().url(url).build()).execute().code)
            assertEquals(listOf(null, "Basic c3R1Yjpjby1wYXNz"), authorizations)

            authorizations.clear()
            assertEquals(401, client(config("", "", "", "")).newCall(Request.Builder().url(url).build()).execute().code)
            assertEquals(listOf<String?>(null), authorizations)
        } finally {
            server.stop(0)
        }
    }
}
