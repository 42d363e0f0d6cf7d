/*
 * Suspending operations that store portal log rows, read them back for sending, and delete them.
 */
package com.dalneria.database.dao

import com.dalneria.database.entity.PortalLog

interface PortalLogsDao {

    suspend fun insertAll(vararg portalLogs: PortalLog)

    suspend fun insertAll(portalLogs: List<PortalLog>)
    suspend fun getLogsWithEmptyCage(): List<PortalLog>
    suspend fun getAllLogsForSending(): List<PortalLog>
    suspend fun delete(portalLog: List<PortalLog>)
}
