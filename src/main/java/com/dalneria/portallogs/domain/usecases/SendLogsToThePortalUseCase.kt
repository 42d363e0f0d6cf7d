package com.dalneria.portallogs.domain.usecases

import com.dalneria.portallogs.data.repository.PortalLogsServiceFactoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendLogsToThePortalUseCase(
    private val portalLogsServiceFactory: PortalLogsServiceFactoryImpl
) {
    /**
     * Returns immediately; failures in sendLogs are not reported to the caller.
     */
    operator fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            portalLogsServiceFactory.sendLogs()
        }
    }
}
