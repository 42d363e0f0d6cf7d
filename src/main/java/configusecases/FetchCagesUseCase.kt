/*
 * Passes on the configuration repository's cages, keyed by cage key, as a flow of results.
 */
package configusecases

import app.bridge.Cage
import app.bridge.CageKey
import app.configuration.ConfigurationRepository
import kotlinx.coroutines.flow.Flow

/**
 * The cages to choose from, by key.
 */
class FetchCagesUseCase(private val configurationRepository: ConfigurationRepository) {
    operator fun invoke(): Flow<Result<Map<CageKey, Cage>>> = configurationRepository.getCages()
}
