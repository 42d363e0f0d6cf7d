/*
 * Serves the navigation configuration from device storage. Fetch parses the JSON string stored
 * under one preference key, or the bundled asset when nothing is stored, using a Moshi adapter.
 * Save writes a model as JSON under that key with the same adapter, and clear removes it, so after
 * clearing, fetch falls back to the asset again.
 */
package com.dalneria.navigation.datasource.local

import android.content.Context

import com.cyroro.data.model.NavigationBaseResponseDataModel
import com.rush.mx.rb.R
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dalneria.domain.manager.ResourceManager
import com.dalneria.navigation.datasource.NavigationItemsDataSource
import com.dalneria.utils.ui.loadStringFromAssets

import java.io.IOException

import app.prefs2.PrefsBase

class NavigationItemsLocalDataSource(
    private val context: Context,
    private val sharedPreferences: PrefsBase,
    private val resourceManager: ResourceManager,
    moshi: Moshi
) : NavigationItemsDataSource {

    /**
     * Built once and used in both directions, so a saved model parses back through
     * fetchConfiguration.
     */
    private val navigationItemsResponseJsonAdapter: JsonAdapter<NavigationBaseResponseDataModel> =
        moshi.adapter(NavigationBaseResponseDataModel::class.java)

    @Throws(IOException::class)
    private fun convertJsonToNavigationItem(json: String): NavigationBaseResponseDataModel {
        val readJson: NavigationBaseResponseDataModel? =
            navigationItemsResponseJsonAdapter.fromJson(json)
        // The adapter returns null when the text is the JSON literal null, and that case becomes
        // an IllegalStateException here; malformed text already throws from the adapter.
        return checkNotNull(readJson) { "Error parsing fallback navigation" }
    }

    @Throws(IOException::class)
    override suspend fun fetchConfiguration(): NavigationBaseResponseDataModel {
        // Without a cached configuration the bundled asset is used, with the help center placeholder filled in
        val rawConfiguration = sharedPreferences.preferences
            .getString(PREF_KEY_NAVIGATION_CONFIGURATION, null) ?: context.loadStringFromAssets(
                FILE_NAME_NAVIGATION_CONFIG
            ).orEmpty().replace(
                HELP_CENTER_URL,
                resourceManager.getString(R.string.help_center_url)
            )
        // A missing asset reaches this call as an empty string through orEmpty, so the failure
        // shows up as a parse error rather than a null.
        return convertJsonToNavigationItem(rawConfiguration)
    }

    override fun saveConfiguration(navigationItemResponse: NavigationBaseResponseDataModel) {
        val json = navigationItemsResponseJsonAdapter.toJson(navigationItemResponse)
        sharedPreferences.put(PREF_KEY_NAVIGATION_CONFIGURATION, json)
    }

    override fun clearCache() {
        sharedPreferences.remove(PREF_KEY_NAVIGATION_CONFIGURATION)
    }

    companion object {
        /**
         * Save, fetch and clear all use this key, so changing it orphans any configuration already
         * stored.
         */
        private const val PREF_KEY_NAVIGATION_CONFIGURATION = "navigationConf"
        private const val FILE_NAME_NAVIGATION_CONFIG = "navigation_backup"
        private const val HELP_CENTER_URL = "HELP_CENTER_URL"
    }
}
