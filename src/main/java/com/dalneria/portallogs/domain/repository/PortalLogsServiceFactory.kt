/*
 * Suspending operations to store one portal log, send stored logs and update their cage.
 */
package com.dalneria.portallogs.domain.repository

import com.dalneria.database.entity.PortalLog

interface PortalLogsServiceFactory {
    suspend fun saveLogs(log: PortalLog)
    suspend fun sendLogs()
    suspend fun updateLogsCage(cage: String)
}
