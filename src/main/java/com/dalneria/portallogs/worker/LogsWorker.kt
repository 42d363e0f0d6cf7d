/*
 * Runs the log-sending use case as a WorkManager CoroutineWorker on the IO dispatcher. It reports
 * success when the use case returns, and retry or failure when it throws, depending on how many
 * attempts WorkManager has already made.
 */
package com.dalneria.portallogs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dalneria.portallogs.domain.usecases.SendLogsToThePortalUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogsWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters,
    private val sendLogsToThePortalUseCase: SendLogsToThePortalUseCase
) : CoroutineWorker(appContext, workerParams) {

    companion object {

        /**
         * runAttemptCount is 0 on the first run, so failures on attempts 0 to 2 ask for a retry
         * and a fourth failed run returns failure.
         */
        private const val MAX_NUMBER_OF_RETRY = 3L
    }

    interface Factory {
        fun create(appContext: Context, params: WorkerParameters): LogsWorker
    }

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                sendLogsToThePortalUseCase()
                ListenableWorker.Result.success()
            } catch (e: Exception) {
                if (runAttemptCount < MAX_NUMBER_OF_RETRY) {
                    ListenableWorker.Result.retry()
                } else {
                    ListenableWorker.Result.failure()
                }
            }
        }
    }
}
