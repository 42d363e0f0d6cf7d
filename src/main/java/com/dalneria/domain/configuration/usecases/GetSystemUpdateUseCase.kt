/*
 * Exposes the configuration source's system update stream unchanged; the flow may emit null.
 */
package com.dalneria.domain.configuration.usecases

import app.bridge.SystemUpdate
import app.configuration.ConfigurationServiceFactory
import kotlinx.coroutines.flow.Flow

class GetSystemUpdateUseCase(
    private val repository: ConfigurationServiceFactory,
) {

    operator fun invoke(): Flow<SystemUpdate?> = repository.getSystemUpdate()
}
