package configusecases

import app.configuration.ConfigurationRepository

/**
 * True when the config last published offers the casino vertical; false before the first one.
 */
class IsCasinoJurisdictionUseCase(private val configurationRepository: ConfigurationRepository) {
    operator fun invoke(): Boolean =
        configurationRepository.getLatestConfig()?.verticals.orEmpty().contains(CASINO_VERTICAL)

    private companion object {
        const val CASINO_VERTICAL = "casino"
    }
}
