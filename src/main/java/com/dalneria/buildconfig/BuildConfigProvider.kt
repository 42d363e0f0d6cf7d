/*
 * Supplies the AppConfig values for the app from fixed constants and the generated BuildConfig
 * flags: default cage code, jurisdiction path, debugging and single-app mode.
 */
package com.dalneria.buildconfig

import app.config.AppConfig
import com.dalneria.casino.BuildConfig

/**
 * BuildConfig provider
 */
class BuildConfigProvider : AppConfig {

    override fun getDefaultCageCode(): String {
        return "MX_RB"
    }

    override fun getJurisdiction(): String {
        return PATH_CAGE
    }

    override fun isDebuggingEnabled(): Boolean {
        // Read from the generated BuildConfig, so the value is fixed per build variant.
        return com.dalneria.casino.BuildConfig.IS_DEBUGGING_ENABLED
    }

    override fun isSingleApp(): Boolean {
        return BuildConfig.IS_SINGLE_APP
    }

    companion object {
        const val PATH_CAGE = "jurisdictions"
        const val PATH_CAGE_RI = "jurisdictionsBR"
        const val PATH_CAGE_SH = "jurisdictionsSH"
    }
}
