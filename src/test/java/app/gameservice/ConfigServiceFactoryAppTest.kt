package app.gameservice

import android.Manifest
import android.graphics.BitmapFactory
import android.view.View
import capture.ui.MiSnapBaseFragmentTest
import com.dalneria.casino.AppLauncher
import com.rush.mx.rb.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Document capture (E2) from the page's startCheckScan / startMitek on the started app's bridge:
 * Home starts the capture screen, sends what it returns to the scan service, and hands the
 * service's answer to the portal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfigServiceFactoryAppTest {
    private val player = """{"type":"status","value":{"sessionId":"test-session-mx-0001","player":"{\"NICKNAME\":\"demo_mx\",\"CAGE_PLAYER_ID\":\"1001\"}"}}"""

    /** Runs the capture screen Home started on its test image, and gives Home its result. */
    private fun captureStarted(run: AppLauncher.Run): android.content.Intent {
        val activity = run.activity.get()
        val started = AppLauncher.idleUntil(run.activity) { shadowOf(activity).nextStartedActivityForResult }!!
        val (code, data) = MiSnapBaseFragmentTest.capture(started.intent)
        shadowOf(activity).receiveResult(started.intent, code, data)
        return data!!
    }

    /** The value of the portal's script of [type]. */
    private fun answer(run: AppLauncher.Run, type: String): JSONObject {
        run.idleUntil { run.scripts.any { "'$type'" in it } }
        assertTrue(run.scripts.toString(), run.scripts.any { "'$type'" in it })
        return JSONObject(run.scripts.single { "'$type'" in it }.substringAfter("value:'").substringBeforeLast("'}"))
    }

    @Test
    fun aCapturedCheckAndTheBarcodeOfAnIdBackReachThePortalWithWhatTheServerReadFromThem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val run = AppLauncher.start(null)
        try {
            run.bridge().postMessage(player)
            run.bridge().postMessage("""{"type":"startCheckScan"}""")
            val picture = captureStarted(run).getByteArrayExtra("com.lanlazo.misnap.PICTURE")!!

            val read = answer(run, "CheckScanResponse")
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(picture, 0, picture.size, size)
            assertEquals(listOf("image/jpeg", size.outWidth, size.outHeight, "MX_RB"),
                listOf(read["imageType"], read["width"], read["height"], read["cage"]))

            // The driver's licence: the app's own dialog first, then the capture of its barcode.
            run.bridge().postMessage("""{"type":"startMitek"}""")
            run.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.positive_btn).performClick()
            captureStarted(run)

            val fields = answer(run, "mitekResponse").getJSONObject("fields")
            assertEquals(listOf("SAMPLE", "JANE", "1986-06-06"),
                listOf(fields["lastName"], fields["firstName"], fields["dateOfBirth"]))
        } finally {
            run.stop()
        }
    }
}
