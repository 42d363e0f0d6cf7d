package configusecases

import app.configuration.ConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The support URL of every config published for the selected cage.
 */
class GetCageSupportUrlUseCase(private val configurationRepository: ConfigurationRepository) {
    operator fun invoke(): Flow<String> = configurationRepository.getConfig().map { it.supportUrl }
}
