package configusecases

import app.configuration.ConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The portal URL of every config published for the selected cage.
 */
class GetPortalUrlUseCase(val configRepository: ConfigurationRepository) {
    operator fun invoke(): Flow<String> = configRepository.getConfig().map { it.portalUrl }
}
