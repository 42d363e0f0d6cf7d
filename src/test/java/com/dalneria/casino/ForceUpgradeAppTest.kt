/*
 * Turns the force-upgrade remote config flag on through its defaults and restarts the activity so
 * Home starts again. It then checks that the upgrade screen shows its texts and that no new server
 * time request was recorded. Clicking the primary button must start exactly one VIEW intent,
 * pointing at the store page for the app's package.
 */
package com.dalneria.casino

import android.content.Intent
import android.widget.TextView
import com.dalneria.error.presentation.ErrorScreenArgs
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C11 ForceUpgrade: with the remote flag on, Home's next start fetches nothing and shows the upgrade screen, whose button opens the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class ForceUpgradeAppTest {

    @Test
    fun forceUpgradeFlagShowsTheUpgradeScreen() {
        val run = AppLauncher.start(null)
        try {
            // Set as a default, so the flag holds without any fetch; the task is awaited before
            // the restart.
            val flagSet = Firebase.remoteConfig.setDefaultsAsync(mapOf("force_upgrade_screen_enabled" to true))
            run.idleUntil { flagSet.isComplete }
            // Not reduced by one like a true count, but only the difference between two calls is
            // compared.
            fun timeAsked() = URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText().split("service/account/time").size
            val asked = timeAsked()
            // Cycles the lifecycle so that Home's start runs again with the flag set.
            run.activity.pause().stop().start().resume()

            val activity = run.activity.get()
            run.idleUntil { run.errorScreen()?.view?.findViewById<TextView>(com.rush.mx.rb.R.id.tv_title)?.text?.isNotEmpty() == true }
            val shown = run.errorScreen()!!
            assertEquals(ErrorScreenArgs.ForceUpgrade, run.errorShown())
            // with the flag on, Home's start fetches no server time
            assertEquals(asked, timeAsked())
            fun text(id: Int) = shown.requireView().findViewById<TextView>(id)!!.text.toString()
            assertEquals("Actualización necesaria", text(com.rush.mx.rb.R.id.tv_title))
            assertEquals("Actualizar", text(com.rush.mx.rb.R.id.btn_primary))

            shown.requireView().findViewById<TextView>(com.rush.mx.rb.R.id.btn_primary)!!.performClick()
            val opened = ArrayList<Intent>()
            // Drains the started intents on each idle pass, since each intent is handed out only
            // once.
            run.idleUntil { opened.addAll(generateSequence { shadowOf(activity).nextStartedActivity }); opened.any { it.action == Intent.ACTION_VIEW } }
            assertEquals("market://details?id=com.rush.mx.rb", opened.single { it.action == Intent.ACTION_VIEW }.dataString)
        } finally {
            run.stop()
        }
    }
}
