package configusecases

import app.configuration.ConfigurationRepository

/**
 * The base URL of the config last published, or null before the first one.
 */
class GetBaseUrlUseCase(private val configurationRepository: ConfigurationRepository) {
    fun get(): String? = configurationRepository.getLatestConfig()?.baseUrl
}
