package configusecases

import app.configuration.ConfigurationRepository

/**
 * True while no cage has been chosen: the app then opens the jurisdiction screen first.
 */
class NeedToSelectCageUseCase(private val configurationRepository: ConfigurationRepository) {
    suspend fun execute(): Boolean = !configurationRepository.hasCageKey()
}
