package com.dalneria.casino

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalneria.error.presentation.ErrorFragment
import com.dalneria.error.presentation.ErrorFragmentArgs
import com.dalneria.error.presentation.ErrorScreenArgs
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C11: each error screen shows for its cause, and its primary button does its command. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class ErrorScreensAppTest {

    private val base = "http://127.0.0.1:${AppLauncher.PORT}"

    @Test
    fun errorScreensShowForTheirCausesAndDoTheirPrimaryCommand() {
        val run = AppLauncher.start("Colombia")
        try {
            val activity = run.activity.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fun screen() = host.childFragmentManager.fragments.filterIsInstance<ErrorFragment>().lastOrNull { !it.isRemoving }
            fun shown() = screen()?.let { ErrorFragmentArgs.fromBundle(it.requireArguments()).screenArgs }
            fun click(id: Int) = screen()!!.requireView().findViewById<View>(id)!!.performClick()
            val opened = ArrayList<Intent>()
            fun opened() = opened.apply { addAll(generateSequence { shadowOf(activity).nextStartedActivity }) }
            fun requests(path: String) = URL("$base/__stub/state").readText().split(path).size - 1

            // NetworkError: the connection is lost; offline, its primary button leaves it shown.
            put("conf/system-update.json", """{"checkInterval":2000,"enabled":true,"updateNotices":[{"updateStartTime":"${'$'}{NOW-5m}","updateDurationMin":30}]}""")
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
            val callbacks = shadowOf(connectivity).networkCallbacks.toList()
            callbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
            run.idleUntil { shown() is ErrorScreenArgs.NetworkError }
            click(com.rush.mx.rb.R.id.btn_primary)
            run.idleUntil(Duration.ofMillis(500)) { false }
            assertTrue(shown() is ErrorScreenArgs.NetworkError)

            // Maintenance: once the connection is back, the portal's update check finds a due notice; primary opens the help centre.
            callbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            run.idleUntil { shown() is ErrorScreenArgs.Maintenance }
            assertTrue(shown() is ErrorScreenArgs.Maintenance)
            click(com.rush.mx.rb.R.id.btn_primary)
            fun helpOpened() = opened().any { it.action == Intent.ACTION_VIEW && it.dataString == activity.getString(com.rush.mx.rb.R.string.help_center_request_url) }
            run.idleUntil { helpOpened() }
            assertTrue(opened().toString(), helpOpened())
            delete("conf/system-update.json")

            // UnavailableJurisdiction: a cage whose portal does not answer; primary asks for that cage again.
            click(com.rush.mx.rb.R.id.btn_secondary)
            run.idleUntil { run.screenNow() == "selectCageFragment" && rows(activity.window.decorView).isNotEmpty() }
            rows(activity.window.decorView).first { row -> texts(row).any { it.contains("Perú") } }.performClick()
            run.idleUntil { shown() is ErrorScreenArgs.UnavailableJurisdiction }
            assertEquals("PE_RB", (shown() as ErrorScreenArgs.UnavailableJurisdiction).cageCode)
            val asked = requests("/c/PE_RB/portal")
            click(com.rush.mx.rb.R.id.btn_primary)
            run.idleUntil { requests("/c/PE_RB/portal") > asked }
            assertTrue(requests("/c/PE_RB/portal") > asked)

            // UnavailableContent: a portal page answers an HTTP error; primary closes it and the portal checks again.
            run.idleUntil { shown() is ErrorScreenArgs.UnavailableJurisdiction }
            click(com.rush.mx.rb.R.id.btn_secondary)
            run.idleUntil { shown() == null && rows(activity.window.decorView).isNotEmpty() }
            rows(activity.window.decorView).first { row -> texts(row).any { it.contains("Colombia") } }.performClick()
            run.idleUntil { run.screenNow() == "homeFragment" }
            put("cages.json", JSONObject(File("stubs/data/cages.json").readText()).apply { getJSONObject("CO_RB").put("portalStatus", 503) }.toString())
            run.activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$base/c/CO_RB/portal/?page=sports")))
            run.idleUntil { shown() is ErrorScreenArgs.UnavailableContent }
            assertTrue((shown() as ErrorScreenArgs.UnavailableContent).errorDescription.startsWith("503"))
            val checks = requests("conf/system-update.json")
            click(com.rush.mx.rb.R.id.btn_primary)
            run.idleUntil { shown() == null && requests("conf/system-update.json") > checks }
            assertEquals("homeFragment", run.screenNow())
            assertTrue(requests("conf/system-update.json") > checks)
        } finally {
            run.stop()
        }
    }

    private fun put(file: String, text: String) {
        val put = URL("$base/__stub/data/$file").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(text.toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    private fun delete(file: String) {
        val delete = URL("$base/__stub/data/$file").openConnection() as HttpURLConnection
        delete.requestMethod = "DELETE"
        assertEquals(200, delete.responseCode)
    }

    private fun rows(root: View): List<View> = views(root).filterIsInstance<RecyclerView>()
        .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
