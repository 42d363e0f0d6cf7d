/*
 * Use case that clears the navigation repository's cache when invoked.
 */
package com.dalneria.navigation.usecases

import com.dalneria.navigation.repository.NavigationRepository

class ClearNavigationItemsCacheUseCase(
    private val repository: NavigationRepository,
) {
    operator fun invoke() {
        repository.clearCache()
    }
}
