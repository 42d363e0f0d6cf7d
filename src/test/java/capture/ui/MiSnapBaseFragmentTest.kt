/*
 * Launches the capture workflow activity with job settings naming a document type, lets it run on
 * the main looper, and returns the result code and intent that Robolectric's activity shadow
 * recorded. Native graphics mode lets BitmapFactory read the real bytes of the returned picture.
 * The tests cover a check capture that succeeds, a back press that cancels, and settings with an
 * empty document type.
 */
package capture.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import com.lanlazo.misnap.misnapworkflow_UX2.MiSnapWorkflowActivity_UX2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Document capture (E2): the capture screen on the injected test image returns its result the
 * way the app reads it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiSnapBaseFragmentTest {
    @Test
    fun aCheckCaptureReturnsThePictureWithItsMibiData() {
        val result = capture("CheckFront")

        assertEquals(Activity.RESULT_OK, result.first)
        val extras = result.second!!
        assertEquals("SuccessVideo", extras.getStringExtra("com.lanlazo.misnap.ResultCode"))
        val picture = extras.getByteArrayExtra("com.lanlazo.misnap.PICTURE")!!
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds set, only the header is read, which is enough to learn the MIME
        // type.
        BitmapFactory.decodeByteArray(picture, 0, picture.size, bounds)
        assertEquals("image/jpeg", bounds.outMimeType)
        val mibi = JSONObject(extras.getStringExtra("com.lanlazo.misnap.MIBI_DATA")!!)
        assertEquals("CheckFront", mibi.getString("Document"))
        assertEquals("1", mibi.getString("Autocapture"))
    }

    @Test
    fun backCancelsTheCapture() {
        val result = capture("CheckFront") { it.onBackPressedDispatcher.onBackPressed() }

        assertEquals(Activity.RESULT_CANCELED, result.first)
        assertEquals("Cancelled", result.second!!.getStringExtra("com.lanlazo.misnap.ResultCode"))
    }

    @Test
    fun settingsWithoutADocumentTypeEndTheCaptureWithTheParameterError() {
        // An empty string counts as no document type.
        val result = capture("")

        assertEquals(Activity.RESULT_CANCELED, result.first)
        assertEquals("RESULT_ERROR_INTENT_PARAMETERS", result.second!!.getStringExtra("com.lanlazo.misnap.ResultCode"))
    }

    /**
     * Both helpers return the pair of result code and result intent; the string form builds the
     * intent that the other one runs.
     */
    companion object {
        /** Runs the capture workflow for a document type until it returns its result. */
        fun capture(documentType: String, act: (MiSnapWorkflowActivity_UX2) -> Unit = {}): Pair<Int, Intent?> = capture(
            Intent(RuntimeEnvironment.getApplication(), MiSnapWorkflowActivity_UX2::class.java)
                .putExtra("misnap.lanlazo.com.JobSettings", JSONObject().put("MiSnapDocumentType", documentType).toString()),
            act,
        )

        /** Runs the capture workflow that [intent] starts until it returns its result. */
        fun capture(intent: Intent, act: (MiSnapWorkflowActivity_UX2) -> Unit = {}): Pair<Int, Intent?> {
            // setup takes the activity through create, start and resume, as a launch would.
            val controller = Robolectric.buildActivity(MiSnapWorkflowActivity_UX2::class.java, intent).setup()
            val activity = controller.get()
            val looper = shadowOf(Looper.getMainLooper())
            looper.idle()
            // act runs after the first idle, once the capture screen is up.
            act(activity)
            var waited = 0
            // There are at most 20 waits of 500 ms, so a capture that never finishes gives up
            // after 10 s of looper time and returns whatever result was set.
            while (!activity.isFinishing && waited++ < 20) looper.idleFor(Duration.ofMillis(500))
            // A finishing activity is paused and destroyed, which ends the capture screen's session.
            controller.pause().stop().destroy()
            val shadow = shadowOf(activity)
            // The shadow keeps the code and intent passed to setResult.
            return shadow.resultCode to shadow.resultIntent
        }
    }
}
