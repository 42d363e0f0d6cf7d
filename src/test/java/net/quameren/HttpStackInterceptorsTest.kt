package net.quameren

import app.connectivity.NoConnectivityException
import app.logging.LogLevel2
import app.logging.LogTag
import app.logging.Logger
import app.network2.ConnectivityInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
}
