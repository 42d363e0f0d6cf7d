/*
 * Hosts the navigation graph and sends incoming intent URIs to MainViewModel. A URI that
 * isAdjustDeeplink accepts opens as a deep link, one starting with "http" is loaded as a URL, and
 * the data is then cleared so it is handled once. Back presses pop the navigation stack; at the
 * first screen they ask the view model to close the app, and the observed closeApp event applies a
 * two-press rule. Memory trims are recorded on the monitoring attribute manager and logged, and
 * font scale is reset to 1.0 on create and on each configuration change.
 */
package com.dalneria.casino

import app.analytics2.UserLoginTracker as MainAnalytics
import app.analytics2.NavigationEvent2 as MainAnalyticsEvent
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.dalneria.casino.databinding.ActivityMainBinding
import com.dalneria.crash.MonitoringAttributeManager
import com.dalneria.presentation.extensions.observe
import com.dalneria.utils.AdjustHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.localization.LocalizationKey
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger
import app.strings.StringRepository

/**
 * The lint check for custom splash activities is silenced; the splash comes from the SplashScreen
 * API installed in onCreate.
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class MainActivity : BaseActivity(), ICloseAppClickListener {
    private lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var monitoringAttributeManager: MonitoringAttributeManager
    @Inject
    lateinit var adjustHelper: AdjustHelper
    @Inject
    lateinit var mainAnalytics: MainAnalytics
    @Inject
    lateinit var stringRepository: StringRepository

    /**
     * True only during the 2000 ms after a first exit request; mRunnable sets it back to false.
     */
    private var doubleBackToExitPressedOnce = false
    private val mRunnable = Runnable { doubleBackToExitPressedOnce = false }
    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * activity; it only posts mRunnable, and onDestroy removes that.
     */
    private val mHandler = Handler()
    @Inject lateinit var logger: Logger
    /**
     * Assigned at the end of onCreate; onTrimMemory reads it, so it relies on onCreate having run.
     */
    lateinit var activityManager: ActivityManager

    /**
     * Reused on every onTrimMemory call; getMemoryInfo overwrites its fields.
     */
    private val memoryInfo = ActivityManager.MemoryInfo()

    /**
     * Enabled from the start and registered with this activity as lifecycle owner, so every back
     * press reaches handleBackPress.
     */
    private val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen API requires.
        with(SplashScreen) { this@MainActivity.installSplashScreen() }
        super.onCreate(savedInstanceState)
        // The launch intent is checked before the layout exists; this only sends commands through
        // the view model.
        onCheckIntentData(intent)

        onBackPressedDispatcher.addCallback(this, backCallback)

        binding = ActivityMainBinding.inflate(layoutInflater)

        val fontScaleConfiguration = resources.configuration
        // Resets a non-default system font scale.
        adjustFontScale(fontScaleConfiguration)

        setContentView(binding.root)

        observe(viewModel.closeApp, ::onCloseApp)

        // Only on recreation; the NavHostFragment has been restored by the fragment manager and
        // can be found by id.
        if (savedInstanceState != null) {
            val host: NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Restore Navigation state
            host.navController.restoreState(savedInstanceState)
        }
        activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
    }

    private fun handleBackPress() {
        if (findNavController().previousBackStackEntry == null) { // at the first screen: the exit warning, then exit
            viewModel.closeApp()
        } else {
            // Otherwise one screen is popped and no exit logic runs.
            findNavController().popBackStack()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        logger.log(
            LogLevel.Debug,
            LogTag.ACTION,
            "",
        )
        onCheckIntentData(intent)
    }

    private fun onCheckIntentData(intent: Intent) {
        // Intents with no data return here, so a second check of a cleared intent does nothing.
        val uri = intent.data ?: return
        if (adjustHelper.isAdjustDeeplink(uri)) {
            viewModel.onDeeplinkOpen(uri)
        } else {
            val urlString = getUrlFromIntent(intent)
            if (urlString != null) {
                // The URL's intent becomes the activity's current intent, so onResume checks this
                // same object, whose data is cleared below.
                setIntent(intent)
                viewModel.loadUrl(urlString)
            }
        }
        intent.data = null // handled once: onResume checks the same intent again
    }

    private fun getUrlFromIntent(intent: Intent): String? {
        val uri = intent.data
        return if (uri != null) {
            val uriString = uri.toString()
            // The prefix matches both http and https and is case-sensitive.
            if (uriString.startsWith("http")) {
                uriString
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("onResume() %s", intent)
        // Runs after onNewIntent and on return to the activity; the data has already been cleared,
        // so nothing runs twice.
        onCheckIntentData(intent)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        activityManager.getMemoryInfo(memoryInfo)

        // The low-memory flag and trim level are saved for later monitoring reports.
        monitoringAttributeManager.isLowMemory = memoryInfo.lowMemory
        monitoringAttributeManager.trimMemoryLevel = level

        // Known trim constants become names in the log; any other level logs as "unknown".
        val levelString =
            when (level) {
                TRIM_MEMORY_RUNNING_MODERATE -> "TRIM_MEMORY_RUNNING_MODERATE"
                TRIM_MEMORY_RUNNING_LOW -> "TRIM_MEMORY_RUNNING_LOW"
                TRIM_MEMORY_RUNNING_CRITICAL -> "TRIM_MEMORY_RUNNING_CRITICAL"
                TRIM_MEMORY_UI_HIDDEN -> "TRIM_MEMORY_UI_HIDDEN"
                TRIM_MEMORY_BACKGROUND -> "TRIM_MEMORY_BACKGROUND"
                TRIM_MEMORY_MODERATE -> "TRIM_MEMORY_MODERATE"
                TRIM_MEMORY_COMPLETE -> "TRIM_MEMORY_COMPLETE"
                else -> "unknown"
            }

        logger.log(
            LogLevel.Warning,
            LogTag.MEMORY,
            "onTrimMemory called with value $level ($levelString)",
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustFontScale(newConfig)
    }

    /**
     * Exact comparison: 1.15f or 0.85f counts as custom, 1.0f does not.
     */
    private fun isCustomFontScale(configuration: Configuration): Boolean = configuration.fontScale != 1.0f

    private fun adjustFontScale(configuration: Configuration) {
        if (isCustomFontScale(configuration)) {
            logger.log(
                LogLevel.Debug,
                LogTag.CONFIG,
                "FontScale not default - ${configuration.fontScale}",
            )
            // The passed configuration object is changed in place, so later readers of it see 1.0.
            configuration.fontScale = 1.0f
            val metrics: DisplayMetrics = resources.displayMetrics
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            // noinspection deprecation
            wm.defaultDisplay.getMetrics(metrics)
            // With fontScale now 1.0, scaledDensity equals density: density 2.75 gives
            // scaledDensity 2.75, so sp sizes match dp sizes.
            metrics.scaledDensity = configuration.fontScale * metrics.density
            createConfigurationContext(configuration)
        }
    }

    private fun findNavController(): NavController = Navigation.findNavController(this, binding.navHostFragment.id)

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending reset so mRunnable does not run after the activity is destroyed.
        mHandler.removeCallbacks(mRunnable)
    }

    /** The sign-in service's results (AuthManager's request codes) belong to the home screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two sign-in request codes are forwarded; any other code stops at super.
        if (requestCode == AuthManager.GOOGLE_SIGN_IN_REQUEST || requestCode == AuthManager.GOOGLE_SAVE_CREDS_REQUEST) {
            // The nav host's child fragments are searched, and each HomeFragment among them
            // receives the result; a missing nav host means nothing is forwarded.
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<HomeFragment>()?.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    /**
     * Goes through the same view model event as the back press, so the two-press rule applies here
     * too.
     */
    override fun closeApp() {
        viewModel.closeApp()
    }

    private fun onCloseApp(unit: Unit) {
        // A second request within 2000 ms is tracked in analytics, and the task is moved to the
        // back without finishing the activity.
        if (doubleBackToExitPressedOnce) {
            mainAnalytics.analyticsController.track(MainAnalyticsEvent.CloseAppByDoubleBack())
            moveTaskToBack(!isTaskRoot)
        } else {
            // A first request shows the exit toast and schedules the flag reset 2000 ms later.
            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, stringRepository.get(LocalizationKey.ANDROID_MAIN_EXIT), Toast.LENGTH_SHORT).show()
            mHandler.postDelayed(mRunnable, 2000)
        }
    }
}
