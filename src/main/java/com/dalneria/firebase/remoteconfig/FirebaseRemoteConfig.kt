/*
 * Wraps Firebase Remote Config. Construction applies bundled XML defaults and a one-hour minimum
 * fetch interval (3600 seconds). fetchAndActivate pulls and activates remote values, and the
 * properties each read one feature flag or a sampling rate. The properties read whatever values
 * are active at call time, so reads before activation see defaults or earlier activated values.
 */
package com.dalneria.firebase.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.rush.mx.rb.R

class FirebaseRemoteConfig {

    private val remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig

    init {
        remoteConfig = Firebase.remoteConfig

        // Defaults and settings are applied asynchronously, and neither call is awaited.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.setConfigSettingsAsync(getConfigSettings())
    }

    private fun getConfigSettings(): FirebaseRemoteConfigSettings {
        val remoteConfigSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = MINIMUM_FETCH_INTERVAL_IN_SECONDS
        }
        return remoteConfigSettings
    }

    fun fetchAndActivate(actionOnActivated: () -> Unit) {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                actionOnActivated.invoke()
            }
    }

    val isForceUpgradeScreenEnabled: Boolean
        get() = remoteConfig
            .getBoolean(REMOTE_CONFIG_KEY_FORCE_UPGRADE_SCREEN_ENABLE)

    val datadogSamplingRate: Float
        get() = remoteConfig
            .getDouble(REMOTE_CONFIG_KEY_DATADOG_RUM_SAMPLING_RATE).toFloat()

    val isDataDogCrashReportsEnable: Boolean
        get() = remoteConfig
            .getBoolean(REMOTE_CONFIG_KEY_DATADOG_CRASH_REPORTS_ENABLE)

    val isCasinoWidgetsEnabled: Boolean
        get() = remoteConfig
            .getBoolean(REMOTE_CONFIG_KEY_CASINO_WIDGETS_ENABLED)

    companion object {
        private const val REMOTE_CONFIG_KEY_FORCE_UPGRADE_SCREEN_ENABLE = "force_upgrade_screen_enabled"
        private const val REMOTE_CONFIG_KEY_DATADOG_RUM_SAMPLING_RATE = "datadog_rum_sampling_rate"
        private const val REMOTE_CONFIG_KEY_DATADOG_CRASH_REPORTS_ENABLE = "datadog_crash_reports_enabled"
        private const val REMOTE_CONFIG_KEY_CASINO_WIDGETS_ENABLED = "casino_widgets_enabled"
        private const val MINIMUM_FETCH_INTERVAL_IN_SECONDS = 3600L
    }
}
