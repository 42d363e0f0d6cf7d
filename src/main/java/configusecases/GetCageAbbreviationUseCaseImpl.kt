/*
 * Fulfils CageAbbreviationUseCase by holding the repository it is given.
 */
package configusecases

import app.configuration.ConfigurationRepository

class GetCageAbbreviationUseCaseImpl(
    override val configProvider: ConfigurationRepository,
) : CageAbbreviationUseCase
