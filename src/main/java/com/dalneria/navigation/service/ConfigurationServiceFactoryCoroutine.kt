/*
 * Contract for fetching the navigation configuration response as a suspending call.
 */
package com.dalneria.navigation.service

import com.cyroro.data.model.NavigationBaseResponseDataModel

interface ConfigurationServiceFactoryCoroutine {
    suspend fun fetchConfiguration(): NavigationBaseResponseDataModel
}
