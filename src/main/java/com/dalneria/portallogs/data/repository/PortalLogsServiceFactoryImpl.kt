/*
 * Queues portal log entries in a local database and uploads them to a logging endpoint taken from
 * each cage's cached configuration. sendLogs reads the pending rows, groups them by cage key,
 * splits each group into batches and posts each batch as a JSON array on the IO dispatcher. Rows
 * are deleted only after a successful post. One Retrofit service is cached together with the URL
 * it was built for. Rows whose cage key is null make the force-unwraps in grouping and mapping
 * throw.
 */
package com.dalneria.portallogs.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalneria.database.dao.PortalLogsDao
import com.dalneria.database.entity.PortalLog
import com.dalneria.portallogs.data.enitites.PortalLogRequest
import com.dalneria.portallogs.domain.repository.PortalLogsServiceFactory
import com.dalneria.portallogs.service.PortalLogsService
import java.time.Instant
import java.time.format.DateTimeFormatter
import app.bridge.CageKey
import app.network3.RetrofitProvider
import errorlogging.ErrorLogger
import app.configuration.ConfigurationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.analytics2.GameEvents

class PortalLogsServiceFactoryImpl(
    private val retrofitHelperFactory: RetrofitProvider.RetrofitProviderFactory,
    private val configurationRepository: ConfigurationRepository,
    private val portalLogsDao: PortalLogsDao,
    private val appEventsAnalytics: GameEvents,
    val moshi: Moshi,
) : PortalLogsServiceFactory {

    /**
     * Cached service and the URL it was built from, both read and written only inside the
     * synchronized getPortalLogsService.
     */
    private var portalLogsService: PortalLogsService? = null
    private var portalLogsServiceUrl: String? = null
    /**
     * Built once so every batch is serialized as a JSON array of request objects.
     */
    private val portalRequestAdapter: JsonAdapter<List<PortalLogRequest>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PortalLogRequest::class.java),
        )

    private suspend fun getLogs(): Map<String, List<PortalLog>> {
        val logs = portalLogsDao.getAllLogsForSending()
        return if (logs.isEmpty()) {
            emptyMap()
        } else {
            logs.groupBy {
                // Throws if any returned row still has a null cage key.
                it.cageCodeKey!!
            }
        }
    }

    private suspend fun createRequest(
        logs: List<PortalLog>,
        cageCode: String,
    ) {
        if (logs.isEmpty()) {
            return
        }
        // For example, 2500 logs for one cage give batches of 1000, 1000 and 500, which are sent
        // one after another.
        val batchedLogs: List<List<PortalLog>> =
            logs.chunked(MAX_MESSAGES_PER_REQUEST)
        for (logEntries in batchedLogs) {
            sendLogsToThePortal(logEntries, cageCode)
        }
    }

    /**
     * Synchronization keeps the URL and service fields consistent, and runBlocking holds the
     * calling IO thread while the config is read.
     */
    @Synchronized
    private fun getPortalLogsService(cage: String): PortalLogsService? {
        val url =
            runBlocking {
                configurationRepository.getCachedConfig(CageKey(cage))?.api?.loggingBaseUrl
            }
        // With no usable URL the batch is skipped and its rows stay stored for a later sendLogs
        // call.
        if (url.isNullOrBlank()) {
            return null
        }
        // Recreate the service only when the logging URL changes
        if (portalLogsService == null || portalLogsServiceUrl != url) {
            // When two cages have different URLs, sending their batches in turn rebuilds the
            // service each time.
            portalLogsServiceUrl = url

            portalLogsService =
                retrofitHelperFactory.create(url)
                    .buildCoroutineRetrofit(false)
                    .create(PortalLogsService::class.java)
        }
        return portalLogsService!!
    }

    private fun mapToPortalLogRequest(
        portalLogs: List<PortalLog>,
    ): List<PortalLogRequest> =
        portalLogs.map { portalLog ->
            PortalLogRequest(
                timestamp = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(portalLog.timestamp)),
                msg = portalLog.message.orEmpty(),
                type = portalLog.type,
                logId = portalLog.logId,
                cage = portalLog.cageCodeKey!!,
                page = portalLog.page,
                nativeView = portalLog.nativeView,
                playerId = portalLog.playerId,
                sessionId = portalLog.sessionId,
            )
        }

    private suspend fun sendLogsToThePortal(
        logs: List<PortalLog>,
        cageCode: String,
    ) {
        withContext(Dispatchers.IO) {
            val service: PortalLogsService = getPortalLogsService(cageCode) ?: return@withContext
            val request =
                portalRequestAdapter.toJson(
                    mapToPortalLogRequest(logs),
                )
            try {
                val response = service.sendLogs(request)
                ErrorLogger.Logger.info(
                    LOG_TAG,
                    "logs sends response = ${response.response}",
                )
                // Deleting only after the call returns keeps failed batches for a retry on the
                // next sendLogs.
                portalLogsDao.delete(logs)
            } catch (e: Exception) {
                // A failure is tracked and logged but not rethrown, so the remaining batches and
                // cages are still sent.
                appEventsAnalytics.controller.trackEvent(
                    GameEvents.Event.SendAppEventErrorEvent(GameEvents.EventAttribute.EntryPointAttribute()),
                )
                ErrorLogger.Logger.error(LOG_TAG, e)
            }
        }
    }

    override suspend fun sendLogs() {
        val logs: Map<String, List<PortalLog>> =
            getLogs()
        if (logs.isEmpty()) {
            return
        }
        for ((cageCode, logEntries) in logs.entries) {
            createRequest(logEntries, cageCode)
        }
    }

    override suspend fun updateLogsCage(cage: String) {
        val logsWithCageNotSet =
            portalLogsDao.getLogsWithEmptyCage()
        if (logsWithCageNotSet.isNotEmpty()) {
            // Stamps the cage on logs saved before one was known, so sendLogs can group and send
            // them. The copy keeps the row id, so the insert replaces the row.
            portalLogsDao.insertAll(
                logsWithCageNotSet.map {
                    it.copy(cageCodeKey = cage).also { copy -> copy.id = it.id }
                },
            )
        }
    }

    override suspend fun saveLogs(log: PortalLog) {
        portalLogsDao.insertAll(log)
    }

    companion object {
        const val LOG_TAG = "PORTAL_LOGGER"
        /**
         * Upper bound on entries per request, applied by the chunking in createRequest.
         */
        const val MAX_MESSAGES_PER_REQUEST = 1000
    }
}
