/*
 * Reads the current cage key on an IO coroutine and, if it could be read, passes it to the
 * repository's updateLogsCage.
 */
package com.dalneria.portallogs.domain.usecases

import com.dalneria.portallogs.domain.repository.PortalLogsServiceFactory
import app.configuration.ConfigurationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateDBLogsCageUseCase(
    private val repository: PortalLogsServiceFactory,
    private val configurationRepository: ConfigurationRepository
) {
    operator fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            val cage =
                try {
                    configurationRepository.getCageKey().value
                } catch (ex: Exception) {
                    null
                }

            // Any exception while reading gives null and skips the update, but an empty string is
            // still passed on.
            if (cage != null) {
                repository.updateLogsCage(cage)
            }
        }
    }
}
