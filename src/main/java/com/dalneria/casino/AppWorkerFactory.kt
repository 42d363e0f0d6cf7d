/*
 * Builds the app's WorkManager workers with their use-case dependencies, because WorkManager's
 * default factory can only call a worker's constructor that takes a Context and WorkerParameters.
 * The factory holds one instance of each use case and passes those same instances to every worker
 * it creates. createWorker chooses the worker by matching the class name that WorkManager stores
 * with each queued job against the supported worker classes.
 */
package com.dalneria.casino

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import gameusecases.GetGameImageUrlUseCase
import gameusecases.GetNewGamesUseCase
import com.dalneria.domain.usecases.LoadImageUseCase
import com.dalneria.portallogs.domain.usecases.SendLogsToThePortalUseCase
import com.dalneria.portallogs.worker.LogsWorker
import com.dalneria.widget.WidgetOneGameUpdateWorker
import com.dalneria.widget.WidgetSixGamesUpdateWorker
import configusecases.GetPortalUrlUseCase
import configusecases.IsCasinoJurisdictionUseCase

/**
 * Worker factory that passes the use cases to the app's workers
 */
class AppWorkerFactory constructor(
    private val sendLogsToThePortalUseCase: SendLogsToThePortalUseCase,
    private val getNewGamesUseCase: GetNewGamesUseCase,
    private val getGameImageUrlUseCase: GetGameImageUrlUseCase,
    private val isCasinoJurisdictionUseCase: IsCasinoJurisdictionUseCase,
    private val loadImageUseCase: LoadImageUseCase,
    private val getPortalUrlUseCase: GetPortalUrlUseCase
) : WorkerFactory() {

    /**
     * WorkManager calls this each time queued work is about to run; returning null makes it fall
     * back to its default reflective creation.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ) : ListenableWorker? {
        // Keys are Class.name values, so renaming or moving a worker class changes its key, and
        // work already queued under the old name falls through to the else branch.
        return when (workerClassName) {
            LogsWorker::class.java.name -> {
                LogsWorker(
                    appContext = appContext,
                    workerParams = workerParameters,
                    sendLogsToThePortalUseCase = sendLogsToThePortalUseCase
                )
            }
            // Both widget workers receive the same five use cases; only the class name decides
            // which one is built.
            WidgetOneGameUpdateWorker::class.java.name -> {
                WidgetOneGameUpdateWorker(
                    appContext = appContext,
                    workerParams = workerParameters,
                    isCasinoJurisdictionUseCase = isCasinoJurisdictionUseCase,
                    getNewGamesUseCase = getNewGamesUseCase,
                    getGameImageUrlUseCase = getGameImageUrlUseCase,
                    loadImageUseCase = loadImageUseCase,
                    getPortalUrlUseCase = getPortalUrlUseCase
                )
            }
            WidgetSixGamesUpdateWorker::class.java.name -> {
                WidgetSixGamesUpdateWorker(
                    appContext = appContext,
                    workerParams = workerParameters,
                    isCasinoJurisdictionUseCase = isCasinoJurisdictionUseCase,
                    getNewGamesUseCase = getNewGamesUseCase,
                    getGameImageUrlUseCase = getGameImageUrlUseCase,
                    loadImageUseCase = loadImageUseCase,
                    getPortalUrlUseCase = getPortalUrlUseCase
                )
            }
            else -> null // return default worker factory
        }
    }
}
