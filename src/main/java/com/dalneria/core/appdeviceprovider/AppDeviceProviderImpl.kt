/*
 * Returns a random UUID kept in private SharedPreferences, creating and saving one on the first
 * call.
 */
package com.dalneria.core.appdeviceprovider

import android.content.Context
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider
import java.util.UUID

/**
 * The id is made once per installation and kept in the app's preferences.
 */
class AppDeviceProviderImpl(
    private val context: Context,
) : AppDeviceProvider {

    /**
     * Synchronized so two concurrent first calls cannot each create and return a different id.
     */
    @Synchronized
    override fun getDeviceUuid(): String {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return preferences.getString(KEY_DEVICE_UUID, null)
            ?: UUID.randomUUID().toString().also {
                // apply writes to disk asynchronously, but the in-memory preferences hold the
                // value at once, so later calls read it back.
                preferences.edit().putString(KEY_DEVICE_UUID, it).apply()
            }
    }

    private companion object {
        const val PREFS_NAME = "app_device"
        const val KEY_DEVICE_UUID = "device_uuid"
    }
}
