package com.dalneria.casino

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.dalneria.utils.AdjustHelper

/**
 * Class for initialize adjust
 */
class AdjustConfigurator(
    private val adjustHelper: AdjustHelper
) {

    /**
     * Adjust lifecycle callbacks
     */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        /**
         * Forwards every activity's resume and pause to Adjust so it can track sessions. These
         * callbacks only take effect once registered with the application.
         */
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Method for initialize adjust
     */
    fun create(application: Application) {
        // Returns app token.
        val appToken = appToken

        // Exit method if token is blank.
        if (appToken.isBlank()) {
            // Only development builds of the mi_ri cage get a token. Every other flavor returns
            // here without ever starting Adjust.
            return
        }
        // Environment and log level depend only on the production flavor, so the development token
        // always reports to the sandbox with verbose logging.
        val config = AdjustConfig(application, appToken, environment)
        config.setLogLevel(logLevel)
        // Registers listener for deep links and lets the helper decide whether Adjust opens them.
        config.setOnDeeplinkResponseListener { deeplink -> adjustHelper.isAdjustDeeplink(deeplink) }
        // This must run last so the SDK starts with the log level and deep link listener already
        // applied.
        Adjust.onCreate(config)
    }

    // Returns app token.
    private val appToken: String
        get() = if (DEV_FLAVOR == BuildConfig.FLAVOR && MI_RI_FLAVOR_CAGE == BuildConfig.FLAVOR_cage) {
            "lqtbe1qmap6o"
        } else ""

    // Returns current environment.
    private val environment: String
        get() = if (isProduction) {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        } else {
            AdjustConfig.ENVIRONMENT_SANDBOX
        }

    // Returns verbose log level in non-production environment,
    // suppress in production.
    private val logLevel: LogLevel
        get() = if (isProduction) {
            LogLevel.SUPRESS
        } else {
            LogLevel.VERBOSE
        }

    /**
     * Only the exact "production" flavor counts. Any other flavor name selects the sandbox.
     */
    private val isProduction: Boolean
        get() = PRODUCTION_FLAVOR == BuildConfig.FLAVOR

    companion object {
        private const val PRODUCTION_FLAVOR = "production"
        private const val DEV_FLAVOR = "development"
        private const val MI_RI_FLAVOR_CAGE = "mi_ri"
    }
}
