/*
 * Fetches the navigation configuration through the coroutine service factory. This source is
 * read-only: save and clear throw IllegalStateException through error, and the repository calls
 * only fetch on it.
 */
package com.dalneria.navigation.datasource.remote

import com.cyroro.data.model.NavigationBaseResponseDataModel
import com.dalneria.navigation.datasource.NavigationItemsDataSource
import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutine

class NavigationItemRemoteDataSource(private val configurationServiceFactoryImpl: ConfigurationServiceFactoryCoroutine) :
    NavigationItemsDataSource {

    override suspend fun fetchConfiguration(): NavigationBaseResponseDataModel {
        return configurationServiceFactoryImpl.fetchConfiguration()
    }

    override fun saveConfiguration(navigationItemResponse: NavigationBaseResponseDataModel) {
        error("Can't be saved in remote")
    }

    override fun clearCache() {
        error("Can't be saved in remote")
    }
}
