/*
 * Starts the app with no cage and waits for the Datadog SDK to initialise. It then reads the RUM
 * monitor's private sample rate through reflection and checks that the "crash" feature is
 * registered. Next it posts two page changes and a player status through the bridge, and waits
 * until the RUM attributes and the SDK's user id show them. Last, it polls the Firebase
 * measurement database until the app's events appear there.
 */
package com.dalneria.casino

import android.database.sqlite.SQLiteDatabase
import com.datadog.android.Datadog
import com.datadog.android.core.InternalSdkCore
import com.datadog.android.rum.GlobalRumMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Monitoring and flags (F5): from the app's start Datadog's SDK runs with the remote flags'
 * defaults (R.xml.remote_config_defaults), and the portal's page changes and player reach what it holds;
 * Firebase Analytics stores the app's events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class MonitoringAndFlagsAppTest {
    @Test
    fun remoteFlagsStartDatadogAndPageChangesAndThePlayerReachIt() {
        val run = AppLauncher.start(null)
        try {
            // Initialisation can finish after start returns, so the app's loopers run until the
            // SDK reports itself initialised.
            run.idleUntil { Datadog.isInitialized() }
            assertTrue(Datadog.isInitialized())
            val rum = GlobalRumMonitor.get()
            // The boxed 100f must equal the field's value, so this passes only if the field holds
            // a Float of exactly 100.
            assertEquals(100f, rum.javaClass.getDeclaredField("sampleRate").apply { isAccessible = true }.get(rum))
            val sdk = Datadog.getInstance() as InternalSdkCore
            assertTrue(sdk.getFeature("crash") != null)

            val bridge = run.bridge()
            // The two pages are posted in order, so previous_page should end as "casino" and
            // active_page as "sportsbook".
            bridge.postMessage("""{"type":"activePage","value":"casino"}""")
            bridge.postMessage("""{"type":"activePage","value":"sportsbook"}""")
            // The player is a JSON string nested in the JSON, so its quotes are escaped;
            // CAGE_PLAYER_ID "77" is the expected user id.
            bridge.postMessage("""{"type":"status","value":{"sessionId":"s-1","player":"{\"NICKNAME\":\"ana\",\"CAGE_PLAYER_ID\":\"77\"}"}}""")
            run.idleUntil { rum.getAttributes()["active_page"] == "sportsbook" }
            assertEquals("casino", rum.getAttributes()["previous_page"])
            assertEquals("sportsbook", rum.getAttributes()["active_page"])
            // The user id reaches the SDK context separately from the RUM attributes, so it gets
            // its own wait.
            run.idleUntil { sdk.getDatadogContext()?.userInfo?.id == "77" }
            assertEquals("77", sdk.getDatadogContext()?.userInfo?.id)

            // Firebase Analytics stores the app's events through the manifest's measurement service.
            val database = run.activity.get().getDatabasePath("google_app_measurement.db").path
            // Opens the database read-only on each call, so every poll sees rows written since the
            // last one. The sequence ends when moveToNext returns false.
            fun stored() = SQLiteDatabase.openDatabase(database, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT name FROM raw_events", null).use { c -> generateSequence { c.takeIf { it.moveToNext() }?.getString(0) }.toList() }
            }
            run.idleUntil { "active_page" in stored() }
            assertTrue(stored().toString(), stored().containsAll(listOf("app_open", "active_page")))
        } finally {
            // Stopping in finally shuts the run down even when an assertion fails.
            run.stop()
        }
    }
}
