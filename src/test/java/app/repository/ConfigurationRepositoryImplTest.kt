package app.repository

import app.bridge.CageKey
import app.bridge.CloudflareServiceToken
import com.dalneria.casino.AppLauncher
import com.dalneria.casino.SingletonParts
import com.dalneria.casino.SingletonParts.Companion.runIdling
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.flow.first
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Job B1 config bootstrap: the realtime database's configs node (the stand-in server), the bundled
 * remote-config.json when the database cannot be read or does not answer within 10 s. The database
 * is the build's setting, on port 8765.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationRepositoryImplTest {
    @After
    fun releaseFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun publishesTheDefaultCagesConfigFromTheDatabase() {
        val stub = StubServer.start(AppLauncher.PORT, Path.of("stubs/data"))
        try {
            val repository = SingletonParts().repository

            // the build's default cage is MX_RB
            val config = AppLauncher.idleUntil { repository.getLatestConfig() }!!
            assertEquals("${stub.baseUrl()}/c/MX_RB", config.baseUrl)
            assertEquals("MX", config.cageAbbreviation)
            assertEquals(CloudflareServiceToken("cf-client-mx", "cf-secret-mx"), config.cloudflareServiceToken)
        } finally {
            stub.stop()
        }
    }

    @Test
    fun fallsBackToTheBundledConfigWhenTheDatabaseCannotBeRead() {
        // nothing listens on the database's port
        val repository = SingletonParts().repository

        val config = AppLauncher.idleUntil { repository.getLatestConfig() }!!
        assertEquals("http://localhost:8765/c/MX_RB", config.baseUrl)
        // and the cages come from the bundled jurisdictions
        val cages = runIdling { repository.getCages().first() }.getOrThrow()
        assertEquals(listOf("MX_RB", "CO_RB", "PE_RB", "US_OTHER"), cages.keys.map(CageKey::value))
    }

    @Test
    fun fallsBackToTheBundledConfigWhenTheDatabaseDoesNotAnswer() {
        // accepts connections (in its backlog) and never answers
        ServerSocket(AppLauncher.PORT, 50, InetAddress.getLoopbackAddress()).use {
            val repository = SingletonParts().repository

            val config = AppLauncher.idleUntil(timeout = Duration.ofSeconds(30)) { repository.getLatestConfig() }!!
            assertEquals("http://localhost:8765/c/MX_RB", config.baseUrl)
        }
    }
}
