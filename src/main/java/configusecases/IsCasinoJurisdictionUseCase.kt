package configusecases

import app.bridge.Config2
import app.configuration.ConfigurationRepository

/**
 * True when the config last published offers the casino vertical; false before the first one.
 */
class IsCasinoJurisdictionUseCase(private val configurationRepository: ConfigurationRepository) {
    operator fun invoke(): Boolean = getCurrentConfig()?.verticals.orEmpty().contains(CASINO_VERTICAL)

    /** The config last published, or null before the first one. */
    fun getCurrentConfig(): Config2? = configurationRepository.getLatestConfig()

    private companion object {
        const val CASINO_VERTICAL = "casino"
    }
}
