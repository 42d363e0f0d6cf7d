/*
 * Use case that exposes the repository's navigation responses as a Flow, returned unchanged.
 */
package com.dalneria.navigation.usecases

import com.dalneria.navigation.repository.NavigationRepository
import kotlinx.coroutines.flow.Flow
import app.bridge.NavigationResponse

class GetNavigationItemsUseCase(
    private val repository: NavigationRepository,
) {
    operator fun invoke(): Flow<NavigationResponse> = repository.getNavigation()
}
