package configusecases

import app.bridge.CageKey
import app.configuration.ConfigurationRepository

/**
 * The key of the selected cage (an empty value when none is selected).
 */
class GetCageKeyUseCase(private val configurationRepository: ConfigurationRepository) {
    suspend operator fun invoke(): CageKey = configurationRepository.getCageKey()

    suspend fun getCageKey(): CageKey = invoke()
}
