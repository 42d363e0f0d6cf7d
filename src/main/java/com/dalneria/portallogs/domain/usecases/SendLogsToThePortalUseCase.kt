package com.dalneria.portallogs.domain.usecases

import com.dalneria.portallogs.data.repository.PortalLogsServiceFactoryImpl

class SendLogsToThePortalUseCase(
    private val portalLogsServiceFactory: PortalLogsServiceFactoryImpl
) {
    /**
     * Returns once every batch has been tried, so the worker's result follows the send.
     */
    suspend operator fun invoke() {
        portalLogsServiceFactory.sendLogs()
    }
}
