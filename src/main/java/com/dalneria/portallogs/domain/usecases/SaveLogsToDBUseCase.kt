/*
 * Turns a log request into a PortalLog carrying device, cage, player and session identifiers, and
 * passes it to the repository's saveLogs on an IO coroutine. Device, player and session values are
 * read once when the use case is built, while the cage key is read again on each call.
 */
package com.dalneria.portallogs.domain.usecases

import app.base.BaseArgs
import com.dalneria.database.entity.PortalLog
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider
import com.dalneria.portallogs.domain.repository.PortalLogsServiceFactory
import app.configuration.ConfigurationRepository
import errorlogging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.LogTag
import app.session.UserSessionDataSource

class SaveLogsToDBUseCase(
    private val repository: PortalLogsServiceFactory,
    appDeviceProvider: AppDeviceProvider,
    private val configRepository: ConfigurationRepository,
    userInfo: UserSessionDataSource
) {

    /**
     * These three values are captured at construction, so a later change in the session is not
     * seen by this instance.
     */
    private val deviceUuid = appDeviceProvider.getDeviceUuid()
    private val cagePlayerId: String = userInfo.getCagePlayerId()
    private val sessionId: String = userInfo.getSessionId()

    operator fun invoke(args: Args) {
        CoroutineScope(Dispatchers.IO).launch {
            // The timestamp is taken when the coroutine runs, not when invoke is called.
            val timeStamp = System.currentTimeMillis()
            // An empty cage key is stored as null, and a NullPointerException while reading it is
            // logged and also gives null.
            val cage: String? = try {
                configRepository.getCageKey().value
                    .ifEmpty { null }
            } catch (ex1: NullPointerException) {
                ErrorLogger.d(ex1)
                null
            }
            // With cage c1 and player id 42 this gives c1-42, and a blank player id leaves it
            // null.
            val cagePlayer =
                if (cagePlayerId.isNullOrBlank()) {
                    null
                } else {
                    "$cage-$cagePlayerId"
                }

            // The arguments are positional, so their order must match PortalLog's constructor.
            val log = PortalLog(
                timeStamp,
                args.message,
                args.logLevel,
                deviceUuid,
                cage,
                args.page,
                args.nativeView,
                cagePlayer,
                sessionId
            )
            repository.saveLogs(log)
        }
    }

    data class Args(
        val logLevel: String,
        val tag: LogTag,
        val message: String = "",
        val nativeView: String? = null,
        val page: String? = null
    ) : BaseArgs()
}
