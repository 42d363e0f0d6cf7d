package configusecases

import app.configuration.ConfigurationRepository

/**
 * Gives the widgets the configuration, whose cage abbreviation they report.
 */
interface CageAbbreviationUseCase {
    val configProvider: ConfigurationRepository
}
