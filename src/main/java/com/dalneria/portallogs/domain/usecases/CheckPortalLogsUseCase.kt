/*
 * Builds a one-time WorkManager request for LogsWorker that needs a connected network and enqueues
 * it as unique work from a coroutine on the IO dispatcher.
 */
package com.dalneria.portallogs.domain.usecases

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dalneria.portallogs.worker.LogsWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Schedules a single LogsWorker run once a network connection is available;
// an already queued run is kept.
class CheckPortalLogsUseCase(
    private val context: Context
) {

    operator fun invoke() {
        // A new scope on each call lets invoke return at once, and the enqueue is not tied to any
        // caller's lifecycle or cancellation.
        CoroutineScope(Dispatchers.IO).launch {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<LogsWorker>()
                .setConstraints(constraints)
                .build()
            // The unique name is LogsWorker's fully qualified class name, so every call uses the
            // same work slot.
            WorkManager.getInstance(context).enqueueUniqueWork(
                LogsWorker::class.java.name,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
