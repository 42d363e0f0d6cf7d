/*
 * Contract for navigation configuration sources: a suspending fetch that may throw IOException,
 * plus synchronous save and cache clearing.
 */
package com.dalneria.navigation.datasource

import com.cyroro.data.model.NavigationBaseResponseDataModel

import java.io.IOException

interface NavigationItemsDataSource {

    @Throws(IOException::class)
    suspend fun fetchConfiguration(): NavigationBaseResponseDataModel

    fun saveConfiguration(menuConfig: NavigationBaseResponseDataModel)

    fun clearCache()
}
