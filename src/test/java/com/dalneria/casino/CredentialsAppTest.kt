package com.dalneria.casino

import android.app.Activity
import android.hardware.biometrics.BiometricManager as DeviceBiometrics
import android.app.AlertDialog
import android.graphics.Rect
import android.view.View
import com.rush.mx.rb.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** D1/D2: auto-login asks the portal's login screen until credentials are saved, then logs in with them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class, shadows = [DeviceBiometricPrompt::class])
class CredentialsAppTest {

    @Test
    fun credentialsSavedOnPlayerCredentialsAreReadBackOnTheNextAutoLogin() {
        val run = AppLauncher.start(null)
        try {
            val activity = run.activity.get()
            Shadow.extract<ShadowBiometricManager>(activity.getSystemService(DeviceBiometrics::class.java)).setCanAuthenticate(true)
            fun authenticate(expected: String): String {
                run.bridge().postMessage("""{"type":"initializeAuthentication"}""")
                run.idleUntil { DeviceBiometricPrompt.showing || run.scripts.any { expected in it } }
                if (DeviceBiometricPrompt.showing) {
                    DeviceBiometricPrompt.reject() // a wrong finger first: the prompt stays, no answer yet
                    run.idleUntil(Duration.ofSeconds(1)) { false }
                    DeviceBiometricPrompt.recognise()
                }
                run.idleUntil { run.scripts.any { expected in it } }
                return run.scripts.firstOrNull { expected in it } ?: run.scripts.toString()
            }

            // Nothing saved yet: the portal shows its login screen.
            val first = authenticate("type:'login'")
            assertTrue(first, "type:'login'" in first)

            // The portal hands the credentials over; the user accepts the suggestion and the prompt.
            run.bridge().postMessage("""{"type":"playerCredentials","value":{"username":"player-1001","password":"s3cret"}}""")
            run.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            fun bounds(id: Int) = dialog.requireViewById<View>(id).let { button ->
                IntArray(2).also(button::getLocationOnScreen).let { (x, y) -> Rect(x, y, x + button.width, y + button.height) }
            }
            run.idleUntil { !bounds(R.id.neutral_btn).isEmpty }
            // Each label whole and apart: "never ask again" doesn't run under "No".
            assertFalse("${bounds(R.id.neutral_btn)} meets ${bounds(R.id.negative_btn)}", Rect.intersects(bounds(R.id.neutral_btn), bounds(R.id.negative_btn)))
            dialog.requireViewById<View>(R.id.positive_btn).performClick()
            run.idleUntil { DeviceBiometricPrompt.showing }
            DeviceBiometricPrompt.recognise()
            run.idleUntil(Duration.ofSeconds(1)) { false }

            val next = authenticate("loginWithCredentials")
            assertTrue(next, "loginWithCredentials" in next && "player-1001" in next && "s3cret" in next)
            assertEquals(listOf(first, next), run.scripts.filter { "loginWithCredentials" in it || "type:'login'" in it })

            // The sign-in service answers the activity under Home's request code; Home reads it
            // (nothing readable here: the login screen).
            shadowOf(activity).callOnActivityResult(AuthManager.GOOGLE_SIGN_IN_REQUEST, Activity.RESULT_OK, null)
            run.idleUntil { "type:'login'" in run.scripts.last() }
            assertTrue(run.scripts.last(), "type:'login'" in run.scripts.last())
        } finally {
            run.stop()
        }
    }
}
