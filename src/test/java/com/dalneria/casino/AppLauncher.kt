package com.dalneria.casino

import android.Manifest
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyroro.velvetec.presentation.VelveTecService
import com.google.android.gms.measurement.AppMeasurementService
import com.google.firebase.FirebaseApp
import com.dalneria.error.presentation.ErrorFragment
import com.dalneria.error.presentation.ErrorFragmentArgs
import com.dalneria.error.presentation.ErrorScreenArgs
import com.dalneria.handler.WebViewHandler
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.BindException
import java.nio.file.Path
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start: plays Android's part under Robolectric and nothing more. It creates the app from the
 * manifest (RushApplication), launches MainActivity, runs the main looper until the splash has
 * routed, optionally opens the jurisdiction screen (as the portal asks for it) and taps a cage row
 * there (-Dcage=<row text>), prints the
 * screen, the portal URL and the scripts the portal WebView evaluated, and writes a screenshot of
 * the window (-Dscreenshot=<file>, default target/screenshot.png).
 *
 * Run: mvn -q test-compile surefire:test@app-start -Dtest=AppLauncher [-Dcage=Colombia]
 * The stand-in server is started with the app, on port 8765 (the app's setting), unless one runs already.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    /**
     * The app as Android starts it: the device's key store is there, the manifest's normal
     * permissions are granted, the manifest's content providers (Firebase's init provider) are
     * attached, by init order, before Application.onCreate, and bound services hand over their
     * binders. Robolectric has none of these.
     */
    open class Host : RushApplication() {
        /** Runs once the stand-in server is up, before anything of the app starts (its data as a test needs it). */
        open fun beforeStart() {}

        override fun onCreate() {
            server = server ?: startServer()
            beforeStart()
            DeviceKeyStore.install()
            // Android grants the manifest's normal permissions at install.
            shadowOf(this).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC,
            )
            // Firebase Analytics binds the app's own measurement service, which stores its events.
            bindOwn(Intent("com.google.android.gms.measurement.START").setComponent(ComponentName(this, AppMeasurementService::class.java)))
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS)
            info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { provider ->
                (Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, provider)
            }
            super.onCreate()
            bindOwn(Intent(this, VelveTecService::class.java))
        }

        /** Android creates the app's service an intent binds and hands its binder over; Robolectric hands null. */
        private fun bindOwn(intent: Intent) {
            val service = Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(Service::class.java), intent).create().get()
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        }
    }

    @Test
    fun launch() {
        val run = start(System.getProperty("cage"))
        println("screen: ${run.screen}")
        println("portal URL: ${run.portalUrl}")
        run.scripts.forEach { println("script: $it") }
        val file = File(System.getProperty("screenshot", "target/screenshot.png"))
        run.screenshot(file)
        println("screenshot: ${file.absolutePath}")
        run.stop()
    }

    /** What a start showed. */
    class Run(
        val activity: ActivityController<MainActivity>,
        private val server: StubServer?,
        val screen: String,
        val portalUrl: String?,
        val scripts: List<String>,
    ) {
        /** The portal's way to another cage: the jurisdiction screen, then the row whose text holds [cage]. */
        fun switchCage(cage: String) {
            bridge().postMessage("""{"type":"RSIEventBus/OPEN_JURISDICTION_SELECTION","payload":{}}""")
            idleUntil { rows(activity).isNotEmpty() }
            rows(activity).first { row -> texts(row).any { it.contains(cage, ignoreCase = true) } }.performClick()
            idleUntil { destination(activity) == R.id.homeFragment }
        }

        fun screenshot(file: File) {
            val root = activity.get().window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Runs the app on until [done] or the timeout. */
        fun idleUntil(timeout: Duration = Duration.ofSeconds(30), done: () -> Boolean = { false }) {
            idleUntil(activity, timeout) { done().takeIf { it } }
        }

        /** The screen shown now. */
        fun screenNow(): String = activity.get().resources.getResourceEntryName(destination(activity))

        /** The portal's bridge object, called as the page calls it (once the portal is there). */
        fun bridge(): WebViewHandler {
            idleUntil { portal(activity) != null }
            return shadowOf(portal(activity)).getJavascriptInterface("appHandler") as WebViewHandler
        }

        /** The error screen shown now (one that is closing doesn't count), and its arguments. */
        fun errorScreen(): ErrorFragment? = (activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ErrorFragment>().lastOrNull { !it.isRemoving }
        fun errorShown(): ErrorScreenArgs? = errorScreen()?.let { ErrorFragmentArgs.fromBundle(it.requireArguments()).screenArgs }

        /** The portal WebView and every view of the window. */
        fun portal() = portal(activity)!!
        fun views() = views(activity.get().window.decorView)

        fun stop() {
            activity.pause().stop().destroy()
            server?.stop()
            // Firebase's apps are process-wide: the next start in this process makes its own
            FirebaseApp.clearInstancesForTest()
        }
    }

    companion object {
        const val PORT = 8765

        private val networkCallbacksToldUp = HashSet<ConnectivityManager.NetworkCallback>()

        /** The stand-in server this run started, or null when one was running already. */
        private var server: StubServer? = null

        /** Replaces (PUT) or restores (DELETE) a data file of the stand-in server. */
        fun stubData(method: String, file: String, body: String = "") {
            val connection = URL("http://127.0.0.1:$PORT/__stub/data/$file").openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.doOutput = method == "PUT"
            if (method == "PUT") connection.outputStream.use { it.write(body.toByteArray()) }
            check(connection.responseCode == 200) { "$method $file: ${connection.responseCode}" }
        }

        private fun startServer(): StubServer? = try {
            StubServer.start(PORT, Path.of("stubs/data"))
        } catch (e: BindException) {
            null
        }

        /** Starts the server (unless running) and the app; taps the row whose text holds [cage] ([prefill]: the portal's params). */
        fun start(cage: String?, prefill: String = "{}"): Run {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
            ScriptRecordingWebView.portalScripts.clear()
            idleUntil(activity) { (destination(activity) != R.id.routeFragment).takeIf { it } }
            if (cage != null && destination(activity) == R.id.homeFragment) {
                // The portal's own way to the jurisdiction screen, called on its bridge object.
                idleUntil(activity) { portal(activity) }
                val bridge = shadowOf(portal(activity)).getJavascriptInterface("appHandler") as WebViewHandler
                bridge.postMessage("""{"type":"RSIEventBus/OPEN_JURISDICTION_SELECTION","payload":$prefill}""")
                idleUntil(activity) { (destination(activity) == R.id.selectCageFragment).takeIf { it } }
            }
            if (cage != null && destination(activity) == R.id.selectCageFragment) {
                idleUntil(activity) { rows(activity).any { row -> texts(row).any { it.contains(cage, ignoreCase = true) } }.takeIf { it } }
                val row = rows(activity).first { row -> texts(row).any { it.contains(cage, ignoreCase = true) } }
                row.performClick()
                idleUntil(activity) { (destination(activity) == R.id.homeFragment).takeIf { it } }
            }
            idleUntil<Unit>(activity, Duration.ofSeconds(5)) { null }
            val screen = activity.get().resources.getResourceEntryName(destination(activity))
            return Run(activity, server.also { server = null }, screen, portal(activity)?.let { shadowOf(it).lastLoadedUrl }, ScriptRecordingWebView.portalScripts)
        }

        private fun destination(activity: ActivityController<MainActivity>): Int {
            val host = activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            return host.navController.currentDestination?.id ?: 0
        }

        /**
         * The tests' one wait: runs the main looper (letting background work answer) until [value]
         * gives a result, which it returns, or the timeout passes (null). The device's network plays
         * its part meanwhile, and with the started app's [activity] the WebView engine too.
         */
        fun <T : Any> idleUntil(
            activity: ActivityController<MainActivity>? = null,
            timeout: Duration = Duration.ofSeconds(30),
            value: () -> T?,
        ): T? {
            val end = System.nanoTime() + timeout.toNanos()
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            while (System.nanoTime() < end) {
                // The device's network is up: each new network callback hears so, as on Android.
                connectivity.activeNetwork?.let { network ->
                    shadowOf(connectivity).networkCallbacks.filter { networkCallbacksToldUp.add(it) }.forEach { it.onAvailable(network) }
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                activity?.let { portal(it) }?.let { web -> loadPage(web) }
                value()?.let { return it }
                Thread.sleep(20)
            }
            return null
        }

        private val pagesLoaded = HashMap<WebView, String>()

        /**
         * The WebView engine's part, which Robolectric leaves out: a newly asked-for page is fetched
         * with the headers the app gave, and the page's client hears it start, any HTTP error, and finish.
         */
        private fun loadPage(web: WebView) {
            val url = shadowOf(web).lastLoadedUrl ?: return
            if (pagesLoaded[web] == url || !url.startsWith("http")) return
            pagesLoaded[web] = url
            val connection = URL(url).openConnection() as HttpURLConnection
            shadowOf(web).lastAdditionalHttpHeaders.orEmpty().forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val status = connection.responseCode
            val reason = connection.responseMessage ?: "Error"
            connection.disconnect()
            val client = shadowOf(web).webViewClient ?: return
            client.onPageStarted(web, url, null)
            if (status >= 400) {
                println("page $url answered $status")
                client.onReceivedHttpError(web, MainFrameRequest(Uri.parse(url)), WebResourceResponse("text/html", "utf-8", status, reason, emptyMap(), null))
            }
            client.onPageFinished(web, url)
        }

        /** A main-frame GET, as the engine hands it to the client. */
        private class MainFrameRequest(private val url: Uri) : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        private fun portal(activity: ActivityController<MainActivity>): WebView? =
            views(activity.get().window.decorView).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl != null }

        fun rows(activity: ActivityController<MainActivity>): List<View> =
            views(activity.get().window.decorView).filterIsInstance<RecyclerView>()
                .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }

        fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
    }
}
