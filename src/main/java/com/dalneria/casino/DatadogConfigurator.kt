package com.dalneria.casino

import android.content.Context
import android.util.Log
import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.trace.AndroidTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import io.opentracing.util.GlobalTracer

/**
 * Starts Datadog's monitoring: the SDK with the build's client token and environment, RUM with
 * the session sample rate of the remote flags (crash reports on or off by flag too), and the
 * tracing that the HTTP client's DatadogInterceptor uses. The player, once known, is the SDK's user.
 */
class DatadogConfigurator(
    private val context: Context,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val appDeviceProvider: AppDeviceProvider,
    private val buildConfigProvider: BuildConfigProvider
) {

    /** Runs once the remote flags are activated (or their fetch failed: the cached or default values). */
    fun initialize() {
        if (buildConfigProvider.isDebuggingEnabled()) Datadog.setVerbosity(Log.INFO)
        val configuration = Configuration.Builder(BuildConfig.DATADOG_CLIENT_TOKEN, BuildConfig.DATADOG_ENVIRONMENT)
            .setCrashReportsEnabled(firebaseRemoteConfig.isDataDogCrashReportsEnable)
            .build()
        Datadog.initialize(context, configuration, TrackingConsent.GRANTED)
        Rum.enable(
            RumConfiguration.Builder(BuildConfig.DATADOG_APPLICATION_ID)
                .setSessionSampleRate(firebaseRemoteConfig.datadogSamplingRate)
                .build()
        )
        Trace.enable(TraceConfiguration.Builder().build())
        GlobalTracer.registerIfAbsent(AndroidTracer.Builder().build())
        GlobalRumMonitor.get().addAttribute(KEY_DEVICE_ID, appDeviceProvider.deviceUuid)
    }

    /** A null user (after logout) clears the user info. */
    fun updateUserId(userId: String?) {
        if (userId == null) Datadog.clearUserInfo() else Datadog.setUserInfo(id = userId)
    }

    /** A null level (after logout) clears the attribute. */
    fun updateLoyaltyLevel(loyaltyLevel: Int?) {
        if (loyaltyLevel == null) {
            GlobalRumMonitor.get().removeAttribute(KEY_LOYALTY_LEVEL)
        } else {
            GlobalRumMonitor.get().addAttribute(KEY_LOYALTY_LEVEL, loyaltyLevel)
        }
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_LOYALTY_LEVEL = "usr.loyalty_level"
    }
}
