/*
 * Drives geolocation checks through the started app's bridge after posting a player status. When
 * fine location is refused in Home's permission callback, the page gets one geoLocate event with
 * APP_ERR_LOCATION, a dialog explains the missing permission and no licence request reaches the
 * local server. Once the permission is granted, the licence request fails with HTTP 403, the page
 * gets APP_ERR_UNKNOWN, and a technical error 9002 for player 1001 is stored in the app database.
 * A third request still produces an event.
 */
package app.geolocation

import android.Manifest
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.provider.Settings
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dalneria.casino.AppLauncher
import com.dalneria.casino.HomeFragment
import com.rush.mx.rb.R
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job E1 from the page's geoLocate on the started app's bridge: Home's permission step, then
 * GeoLocationManager bound to VelveTecService, against the stand-in (whose licence endpoint always refuses).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class GeoLocationAppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val player = """{"type":"status","value":{"sessionId":"test-session-mx-0001","player":"{\"NICKNAME\":\"demo_mx\",\"CAGE_PLAYER_ID\":\"1001\"}"}}"""
    private val geoLocate = """{"type":"geoLocate","value":""}"""

    /**
     * Reads the local server's state text on the app's fixed port; the test looks in it for the
     * licence path and for 9002.
     */
    private fun stubState() = URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText()

    /**
     * Opens the app's database read-only and lists each stored technical error as its code, player
     * id and description.
     */
    private fun stored() = SQLiteDatabase.openDatabase(app.getDatabasePath("app_database").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("SELECT error_code, cage_player_id, error_description FROM VelveTecTechnicalError", null).use { c ->
            generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getString(2)) else null }.toList()
        }
    }

    private fun start(): AppLauncher.Run {
        // Sets the location mode to high accuracy before the app starts, so location services read
        // as on.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        return AppLauncher.start(null)
    }

    @Test
    fun aRefusedPermissionEndsAsALocationErrorAndAGrantedOneInTheRefusedLicenceStoredAs9002() {
        // Asked before and refused: the system asks again, and a refusal is a plain one.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val run = start()
        try {
            fun geoScripts() = run.scripts.filter { "geoLocate" in it }
            run.bridge().postMessage(player)
            run.bridge().postMessage(geoLocate)
            // Lets the app idle for 500 ms, so Home has asked for the permission before the test
            // answers.
            run.idleUntil(Duration.ofMillis(500))
            // The device answers Home's permission request: refused.
            val home = (run.activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            // Answers Home's request directly with request code 0 and fine location denied.
            home.onRequestPermissionsResult(0, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
            // Waits until both the page event and the dialog exist, so neither assertion races the
            // other.
            run.idleUntil { geoScripts().isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true }

            assertEquals(listOf("""try{AppEvent({"type":"geoLocate","value":{"responseCode":"APP_ERR_LOCATION","supplementary":false,"metaData":""}});} catch (err) {}"""), geoScripts())
            val texts = AppLauncher.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
            // ANDROID_LOCATION_PERMISSION_DENIED
            assertTrue(texts.toString(), "Sin permiso de ubicación no puedes jugar." in texts)
            // No licence request reached the server while the permission was refused.
            assertFalse(stubState().contains("geolocation/license"))

            // Granted, the page's check gets as far as the licence, which the stand-in refuses.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            run.bridge().postMessage(geoLocate)
            // Waits for all three outcomes: the second event, the stored row and the server having
            // seen 9002.
            run.idleUntil { geoScripts().size == 2 && stored().isNotEmpty() && stubState().contains("9002") }
            assertEquals("""try{AppEvent({"type":"geoLocate","value":{"responseCode":"APP_ERR_UNKNOWN","supplementary":false,"metaData":""}});} catch (err) {}""", geoScripts()[1])
            assertEquals(listOf("9002" to "1001"), stored().map { it.first to it.second })
            // The stored description carries the server's 403 status.
            assertTrue(stored().single().third.contains("HTTP 403"))
            // The run released its lock: the next check gets as far as the licence again.
            run.bridge().postMessage(geoLocate)
            // A third event appears only if the second check did not leave the next one blocked.
            run.idleUntil { geoScripts().size == 3 }
            assertEquals(3, geoScripts().size)
        } finally {
            run.stop()
        }
    }
}
