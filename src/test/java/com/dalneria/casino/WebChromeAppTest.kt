/*
 * Starts the app in the Colombia cage and calls the portal WebView's WebChromeClient directly. A
 * JavaScript confirm must return true and show an AlertDialog. Pressing the negative button must
 * end in the JsResult being cancelled, and so must cancelling the dialog. A file chooser request
 * must then be accepted and must start an activity for result with a GET_CONTENT intent.
 */
package com.dalneria.casino

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** C3: the page's confirm is asked in a native dialog and answered; its file chooser opens the picker (the engine parses the pick). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class WebChromeAppTest {

    @Test
    fun confirmIsAnsweredAndFileChooserOpensThePicker() {
        val run = AppLauncher.start("Colombia")
        try {
            val activity = run.activity.get()
            val web = run.portal()!!
            // The client is read from Robolectric's shadow, so it is the one the app set on the
            // portal and not a new instance.
            val chrome = shadowOf(web).webChromeClient!!
            val result = JsResult(null)
            // Returning true from onJsConfirm tells the WebView that the app shows the dialog
            // itself, so the result is only answered later, from that dialog.
            assertTrue(chrome.onJsConfirm(web, run.portalUrl, "Leave the game?", result))
            // The dialog appears only after posted work runs, so the main looper is idled until it
            // is showing before its button is clicked.
            run.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            run.idleUntil { shadowOf(result).wasCancelled() }
            assertTrue(shadowOf(result).wasCancelled())
            // Dismissed with back, the confirm is cancelled too.
            val dismissed = JsResult(null)
            // This needs a fresh JsResult because the first one is already cancelled, and reusing
            // it would prove nothing.
            chrome.onJsConfirm(web, run.portalUrl, "Leave the game?", dismissed)
            run.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // cancel() acts like the back key: no button is pressed, yet the confirm must still
            // end up cancelled.
            ShadowDialog.getLatestDialog().cancel()
            run.idleUntil { shadowOf(dismissed).wasCancelled() }
            assertTrue(shadowOf(dismissed).wasCancelled())

            // createIntent returns an ACTION_GET_CONTENT intent, which is the action the assertion
            // below expects on the started activity.
            val params = object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            }
            assertTrue(chrome.onShowFileChooser(web, ValueCallback<Array<Uri>> { }, params))
            // Takes the oldest intent that was started for a result off the shadow activity's
            // queue.
            val chooser = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        } finally {
            run.stop()
        }
    }
}
