/*
 * Drives one Colombia run through four error screens in turn: network loss, maintenance from a
 * system-update notice, a cage portal that does not answer, and a portal page that answers 503.
 * Local helpers read the shown screen, click its buttons, drain started activities and count the
 * stub server's recorded requests for a path. Most steps take such a count, act, then idle until
 * the count grows or a screen appears. The steps share one activity and stub server, so each one
 * starts from the state the previous step left.
 */
package com.dalneria.casino

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dalneria.casino.AppLauncher.Companion.texts
import com.dalneria.error.presentation.ErrorScreenArgs
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C11: each error screen shows for its cause, its buttons below its texts, and its primary button does its command. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class ErrorScreensAppTest {

    private val base = "http://127.0.0.1:${AppLauncher.PORT}"

    @Test
    fun errorScreensShowForTheirCausesAndDoTheirPrimaryCommand() {
        val run = AppLauncher.start("Colombia")
        try {
            val activity = run.activity.get()
            fun shown() = run.errorShown()
            fun click(id: Int) = run.errorScreen()!!.requireView().findViewById<View>(id)!!.performClick()
            fun rows() = AppLauncher.rows(run.activity)
            val opened = ArrayList<Intent>()
            // nextStartedActivity hands out each started intent only once, so the drained intents
            // are kept in opened across calls; the sequence stops at the first null.
            fun opened() = opened.apply { addAll(generateSequence { shadowOf(activity).nextStartedActivity }) }
            // Counts how often path occurs in the stub server's state text. Splitting on it gives
            // one more piece than there are matches: "a/x b/x" split on "x" gives three pieces, so
            // two.
            fun requests(path: String) = URL("$base/__stub/state").readText().split(path).size - 1

            // NetworkError: the connection is lost; offline, its primary button leaves it shown.
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
            val callbacks = shadowOf(connectivity).networkCallbacks.toList()
            // Each network callback the app registered is told that the active network was lost.
            callbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
            run.idleUntil { shown() is ErrorScreenArgs.NetworkError }
            // Icon, title and description, then the divider and the buttons at the bottom.
            fun stacked() = run.errorScreen()!!.requireView().let { screen ->
                listOf(com.rush.mx.rb.R.id.iv_error, com.rush.mx.rb.R.id.tv_title, com.rush.mx.rb.R.id.tv_description, com.rush.mx.rb.R.id.buttonsTopDivider, com.rush.mx.rb.R.id.btn_primary)
                    .map { screen.findViewById<View>(it)!!.let { view -> IntArray(2).also(view::getLocationInWindow)[1].let { top -> top to top + view.height } } }
            }
            // Each view's top must lie below the previous view's top, and the description's bottom
            // (views[2].second) must be at or above the primary button's top (views[4].first). For
            // example, a description at 300–360 with the button top at 380 passes, while a button
            // top at 350 fails.
            fun inOrder() = stacked().let { views -> views.zipWithNext().all { (above, below) -> above.first < below.first } && views[2].second <= views[4].first }
            run.idleUntil { inOrder() }
            assertTrue(stacked().toString(), inOrder())
            click(com.rush.mx.rb.R.id.btn_primary)
            // The condition never holds, so this idles for the whole 500 ms. That gives the click
            // time to act before the screen is checked as still shown.
            run.idleUntil(Duration.ofMillis(500)) { false }
            assertTrue(shown() is ErrorScreenArgs.NetworkError)

            // Back online, the screen closes and Home asks for the server time again.
            val timeAsked = requests("service/account/time")
            callbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            run.idleUntil { shown() == null && requests("service/account/time") > timeAsked }
            assertEquals("homeFragment", run.screenNow())
            assertTrue(requests("service/account/time") > timeAsked)

            // Maintenance: a failed update check doesn't block the next one, which finds the due
            // notice; its window fills the description; primary opens the help centre.
            fun drawerUnlocked() = activity.findViewById<DrawerLayout>(com.rush.mx.rb.R.id.drawer_layout)!!
                .getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED
            // Runs one update check. It takes the request count, puts body as the update file (or
            // deletes the file when body is null), and asks the app to check through the bridge.
            // It then waits for a new request and idles 500 ms so the answer is handled before the
            // caller asserts.
            fun checked(body: String?) {
                val asked = requests("system-update.json")
                body?.let { AppLauncher.stubData("PUT", "conf/system-update.json", it) } ?: AppLauncher.stubData("DELETE", "conf/system-update.json")
                run.bridge().postMessage("""{"type":"systemUpdate"}""")
                run.idleUntil { requests("system-update.json") > asked }
                run.idleUntil(Duration.ofMillis(500)) { false }
            }
            // A body that isn't JSON must leave the drawer unlocked, and the check after it must
            // still run.
            checked("not json")
            assertTrue(drawerUnlocked())
            // ${'$'} puts a literal dollar sign in the raw string, so the stub receives the
            // ${NOW-5m} token as text. The 30-minute duration gives the 1,800,000 ms window
            // asserted below.
            checked("""{"checkInterval":2000,"enabled":true,"updateNotices":[{"updateStartTime":"${'$'}{NOW-5m}","updateDurationMin":30}]}""")
            run.idleUntil { shown() is ErrorScreenArgs.Maintenance }
            val maintenance = shown() as ErrorScreenArgs.Maintenance
            assertEquals(30 * 60_000L, maintenance.endDate!!.time - maintenance.startDate!!.time)
            assertTrue(maintenance.startDate!!.time < System.currentTimeMillis())
            // Formatted in the default locale's HH:mm, the form the description must show them in.
            val window = listOf(maintenance.startDate!!, maintenance.endDate!!).map { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) }
            run.idleUntil { run.errorScreen()!!.requireView().findViewById<TextView>(com.rush.mx.rb.R.id.tv_title)!!.text.isNotEmpty() }
            val screen = run.errorScreen()!!.requireView()
            assertEquals("Actualización del sistema", screen.findViewById<TextView>(com.rush.mx.rb.R.id.tv_title)!!.text.toString())
            val description = screen.findViewById<TextView>(com.rush.mx.rb.R.id.tv_description)!!.text.toString()
            assertTrue(description, description.contains("de ${window[0]} a ${window[1]}"))
            assertFalse(drawerUnlocked())
            click(com.rush.mx.rb.R.id.btn_primary)
            // Looks for a VIEW intent to the help centre URL string resource among all the intents
            // drained so far.
            fun helpOpened() = opened().any { it.action == Intent.ACTION_VIEW && it.dataString == activity.getString(com.rush.mx.rb.R.string.help_center_request_url) }
            run.idleUntil { helpOpened() }
            assertTrue(opened().toString(), helpOpened())
            // The notice withdrawn (the bundled file's is two days away), the next poll closes the screen and frees the bar.
            AppLauncher.stubData("DELETE", "conf/system-update.json")
            run.idleUntil { shown() == null }
            assertTrue(drawerUnlocked())
            // A check that finds nothing due leaves the bar usable.
            checked(null)
            assertTrue(drawerUnlocked())

            // UnavailableJurisdiction: a cage whose portal does not answer; primary asks for that cage again.
            run.bridge().postMessage("""{"type":"RSIEventBus/OPEN_JURISDICTION_SELECTION","payload":{}}""")
            run.idleUntil { run.screenNow() == "selectCageFragment" && rows().isNotEmpty() }
            rows().first { row -> texts(row).any { it.contains("Perú") } }.performClick()
            run.idleUntil { shown() is ErrorScreenArgs.UnavailableJurisdiction }
            assertEquals("PE_RB", (shown() as ErrorScreenArgs.UnavailableJurisdiction).cageCode)
            // Taken before the retry, so the wait below needs a fresh portal request for PE_RB.
            val asked = requests("/c/PE_RB/portal")
            click(com.rush.mx.rb.R.id.btn_primary)
            run.idleUntil { requests("/c/PE_RB/portal") > asked }
            assertTrue(requests("/c/PE_RB/portal") > asked)

            // UnavailableContent: a portal page answers an HTTP error; primary closes it onto the portal.
            run.idleUntil { shown() is ErrorScreenArgs.UnavailableJurisdiction }
            // The retried portal still fails, so the screen is back. The secondary button closes
            // it onto the jurisdiction list, where Colombia is picked.
            click(com.rush.mx.rb.R.id.btn_secondary)
            run.idleUntil { shown() == null && rows().isNotEmpty() }
            rows().first { row -> texts(row).any { it.contains("Colombia") } }.performClick()
            run.idleUntil { run.screenNow() == "homeFragment" }
            // Reads stubs/data/cages.json relative to the working directory, sets CO_RB's
            // portalStatus to 503 and puts the result as the served cages.json.
            AppLauncher.stubData("PUT", "cages.json", JSONObject(File("stubs/data/cages.json").readText()).apply { getJSONObject("CO_RB").put("portalStatus", 503) }.toString())
            // Delivers a VIEW intent for the portal's sports page to the running activity.
            run.activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$base/c/CO_RB/portal/?page=sports")))
            run.idleUntil { shown() is ErrorScreenArgs.UnavailableContent }
            // The description begins with the status code from the stubbed 503.
            assertTrue((shown() as ErrorScreenArgs.UnavailableContent).errorDescription.startsWith("503"))
            click(com.rush.mx.rb.R.id.btn_primary)
            run.idleUntil { shown() == null }
            assertEquals(null, shown())
            assertEquals("homeFragment", run.screenNow())
        } finally {
            run.stop()
        }
    }
}
