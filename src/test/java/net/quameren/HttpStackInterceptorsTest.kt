package net.quameren

import android.content.Context
import android.net.ConnectivityManager
import app.bridge.CageKey
import app.connectivity.NoConnectivityException
import com.dalneria.casino.AppLauncher
import com.dalneria.casino.SingletonParts
import com.dalneria.casino.SingletonParts.Companion.runIdling
import com.google.firebase.FirebaseApp
import java.nio.file.Files
import java.nio.file.Path
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import timber.log.Timber

/**
 * Job B3, the app's HTTP client (interceptors and authenticator as the Hilt component adds them)
 * against the stand-in server, which records the headers it was sent; the app's logger hands its
 * lines to Timber.
 */
@RunWith(RobolectricTestRunner::class)
class HttpStackInterceptorsTest {
    private val stub = StubServer.start(AppLauncher.PORT, Path.of("stubs/data"))
    private val log = StringBuilder()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(log) { log.append(message).append('\n') }
        }
    }.also { Timber.plant(it) }
    private val parts = SingletonParts()

    @After
    fun stop() {
        Timber.uproot(tree)
        stub.stop()
        FirebaseApp.clearInstancesForTest()
    }

    /** GET <the current cage's BASE_URL>/conf/settings.json through the app's basic-auth client. */
    private fun getSettings(): Response {
        val config = AppLauncher.idleUntil { parts.repository.getLatestConfig() }!!
        return parts.basicAuthClient.newCall(Request.Builder().url("${config.baseUrl}/conf/settings.json").build()).execute()
    }

    @Test
    fun sendsTheCurrentCagesCloudflareHeadersAndLogsThemMasked() {
        getSettings().close()

        assertTrue(stub.stateJson(), stub.stateJson().contains(""""CF-Access-Client-Id":"cf-client-mx","CF-Access-Client-Secret":"cf-secret-mx""""))
        assertTrue(log.toString(), log.contains("CF-Access-Client-Secret: ██"))
        assertFalse(log.toString(), log.contains("cf-secret-mx"))
    }

    @Test
    fun answersTheBasicAuthChallengeWithTheCagesCredentials() {
        AppLauncher.idleUntil { parts.repository.getLatestConfig() }
        runIdling { parts.repository.updateCageKey(CageKey("CO_RB")) }

        assertEquals(200, getSettings().use { it.code })
        assertTrue(stub.stateJson(), stub.stateJson().contains(""""Authorization":"Basic c3R1Yjpjby1wYXNz""""))
    }

    @Test
    fun givesUpTheChallengeWithoutCredentialsAndTheUnauthorisedSessionIsCleared() {
        // MX_RB's conf files ask for basic auth too, and its config has no credentials
        val cages = Files.readString(Path.of("stubs/data/cages.json")).replaceFirst("\"basicAuth\": false", "\"basicAuth\": true")
        OkHttpClient().newCall(Request.Builder().url("${stub.baseUrl()}/__stub/data/cages.json").put(cages.toRequestBody()).build()).execute().close()
        parts.session.setSessionId("s-1")
        parts.session.setUser("nick", "p-9")

        assertEquals(401, getSettings().use { it.code })
        assertEquals(1, Regex("/c/MX_RB/conf/settings.json").findAll(stub.stateJson()).count())
        assertFalse(parts.session.isLoggedIn())
    }

    @Test
    fun offlineCallsFailBeforeReachingTheServer() {
        val connectivity = parts.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)

        try {
            getSettings().close()
            fail("expected NoConnectivityException")
        } catch (expected: NoConnectivityException) {
        }
        assertFalse(stub.stateJson().contains("/conf/settings.json"))
    }
}
