package configusecases

import app.configuration.ConfigurationRepository

/**
 * Whether the selected cage's config allows the sign-in service; false before the first config.
 */
class SupportsGoogleSignInUseCase(private val configurationRepository: ConfigurationRepository) {
    operator fun invoke(): Boolean =
        configurationRepository.getLatestConfig()?.supportsGoogleSignIn ?: false
}
