package configusecases

import app.bridge.CageKey
import app.configuration.ConfigurationRepository

/**
 * Puts back the cage that was selected before a switch that failed.
 */
class RollbackCageKeyUseCase(private val configurationRepository: ConfigurationRepository) {
    suspend operator fun invoke(previousCageKey: String) =
        configurationRepository.updateCageKey(CageKey(previousCageKey))
}
