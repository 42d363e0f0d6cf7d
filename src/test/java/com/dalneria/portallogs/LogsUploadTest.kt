/*
 * Starts the whole app, sets up the test WorkManager with the app's own configuration, and writes
 * 1001 debug logs through the app's logger. It then waits for the unique LogsWorker job to be
 * queued and for the rows to be stored, releases the job's constraints by hand, and waits until
 * the job finishes. At the end, the stub server's state must show exactly 1000 logs for MX_RB and
 * one logbatch request, and the table must hold fewer rows than when the upload began.
 */
package com.dalneria.portallogs

import android.database.sqlite.SQLiteDatabase
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.logging.LogLevel2
import app.logging.LogTag
import com.dalneria.casino.AppLauncher
import com.dalneria.casino.RushApplication
import com.dalneria.portallogs.worker.LogsWorker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Portal logs (F2), in the started app: its 1000th log queues LogsWorker (the app's own WorkManager
 * configuration), which posts one batch of 1000 to the stand-in and deletes what it accepted (the app
 * logs on meanwhile).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class LogsUploadTest {
    private val context = RuntimeEnvironment.getApplication() as RushApplication

    @Test
    fun theThousandthLogSendsOneBatchOfAThousandAndDeletesIt() {
        val run = AppLauncher.start(null)
        try {
            // The test WorkManager is set up before any log is written, so the job the logger
            // queues lands where the test driver can see it.
            WorkManagerTestInitHelper.initializeTestWorkManager(context, context.workManagerConfiguration)
            repeat(1001) { context.logger.log(LogLevel2.Debug, LogTag.WEB, "message $it", null, null) }
            val work = WorkManager.getInstance(context)
            // singleOrNull gives null while there are zero jobs or more than one under the
            // worker's class name, so idling goes on until exactly one is queued.
            val queued = AppLauncher.idleUntil { work.getWorkInfosForUniqueWork(LogsWorker::class.java.name).get().singleOrNull() }!!
            // Rows are stored asynchronously, so the count is polled until it reaches at least
            // 1001; the app may add logs of its own.
            AppLauncher.idleUntil { storedLogs().takeIf { it >= 1001 } }
            val atUpload = storedLogs()
            // the upload waits for a network connection
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(queued.id)
            // Polls until the job is in any finished state (succeeded, failed or cancelled); the
            // assertion below then requires success.
            val done = AppLauncher.idleUntil { work.getWorkInfoById(queued.id).get()?.takeIf { it.state.isFinished } }!!

            assertEquals(WorkInfo.State.SUCCEEDED, done.state)
            val state = JSONObject(URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText())
            // Exactly 1000 entries for MX_RB in the stub's state means a single full batch was
            // accepted.
            assertEquals(1000, state.getJSONObject("logs").getJSONObject("MX_RB").length())
            val requests = state.getJSONArray("requests")
            assertEquals(1, (0 until requests.length()).count { requests.getJSONObject(it).getString("uri") == "/c/MX_RB/logging/logbatch" })
            // The count is compared with its value at upload and not with zero, because the app
            // keeps logging while the worker runs.
            assertTrue(storedLogs() < atUpload)
        } finally {
            run.stop()
        }
    }

    /**
     * Opens the app's database file read-only and closes it on each call, so the count is taken
     * without going through the app's DAO.
     */
    private fun storedLogs() = SQLiteDatabase.openDatabase(context.getDatabasePath("app_database").path, null, SQLiteDatabase.OPEN_READONLY)
        .use { db -> db.rawQuery("SELECT COUNT(*) FROM PortalLog", null).use { it.moveToFirst(); it.getInt(0) } }
}
