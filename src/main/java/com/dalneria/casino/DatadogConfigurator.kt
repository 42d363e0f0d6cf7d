package com.dalneria.casino

import android.content.Context
import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig
import monitoring.CrashKeys
import timber.log.Timber

/**
 * Sets up the monitoring: the session's attributes (device, build, sampling from the remote flags,
 * the player once known) and, when the remote flag allows crash reports, a crash handler that
 * reports an uncaught exception with those attributes before the app dies.
 */
class DatadogConfigurator(
    private val context: Context,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val appDeviceProvider: AppDeviceProvider,
    private val buildConfigProvider: BuildConfigProvider
) {

    fun initialize() {
        CrashKeys.addAttribute(appDeviceProvider.deviceUuid, KEY_DEVICE_ID)
        CrashKeys.addAttribute(context.packageName, KEY_APPLICATION)
        CrashKeys.addAttribute(buildConfigProvider.isDebuggingEnabled(), KEY_DEBUG)
        applyRemoteFlags()
    }

    /**
     * Called again once the remote flags are fetched, so the fetched values take over from the
     * defaults.
     */
    fun applyRemoteFlags() {
        CrashKeys.addAttribute(firebaseRemoteConfig.datadogSamplingRate, KEY_SAMPLING_RATE)
        val crashReports = firebaseRemoteConfig.isDataDogCrashReportsEnable
        CrashKeys.addAttribute(crashReports, KEY_CRASH_REPORTS)
        if (crashReports) installCrashHandler()
    }

    /** A null user (after logout) clears the attribute. */
    fun updateUserId(userId: String?) {
        if (userId == null) CrashKeys.attributes.remove(KEY_USER_ID) else CrashKeys.addAttribute(userId, KEY_USER_ID)
    }

    /** A null level (after logout) clears the attribute. */
    fun updateLoyaltyLevel(loyaltyLevel: Int?) {
        if (loyaltyLevel == null) {
            CrashKeys.attributes.remove(KEY_LOYALTY_LEVEL)
        } else {
            CrashKeys.addAttribute(loyaltyLevel, KEY_LOYALTY_LEVEL)
        }
    }

    private fun installCrashHandler() {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        if (current is CrashReporter) return
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter(current))
    }

    private class CrashReporter(private val next: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            Timber.e(throwable, "Crash on %s with %s", thread.name, HashMap(CrashKeys.attributes))
            next?.uncaughtException(thread, throwable)
        }
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_APPLICATION = "application"
        const val KEY_DEBUG = "debug_build"
        const val KEY_SAMPLING_RATE = "rum_sampling_rate"
        const val KEY_CRASH_REPORTS = "crash_reports_enabled"
        const val KEY_USER_ID = "usr.id"
        const val KEY_LOYALTY_LEVEL = "usr.loyalty_level"
    }
}
