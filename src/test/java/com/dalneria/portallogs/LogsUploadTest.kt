package com.dalneria.portallogs

import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics.AnalyticsController
import app.analytics2.GameEvents
import app.analytics3.AnalyticsHolder
import app.bridge.CageKey
import app.logging.LogLevel2
import app.logging.LogTag
import app.prefs2.PlainPrefs
import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.database.AppDatabase
import com.dalneria.di.UtilsModule
import com.dalneria.logging.data.LoggerRepositoryImpl
import com.dalneria.portallogs.data.repository.PortalLogsServiceFactoryImpl
import com.dalneria.portallogs.domain.usecases.CheckPortalLogsUseCase
import com.dalneria.portallogs.domain.usecases.SaveLogsToDBUseCase
import com.dalneria.portallogs.worker.LogsWorker
import com.dalneria.testing.StubWiring
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessioncacheimpl.UserSessionDataCacheImpl
import sessioncacheimpl.WebSessionStateDataCacheImpl

/** Portal logs (F2): the 1000th log queues LogsWorker, which posts one batch of at most 1000 to the stand-in and deletes what it accepted. */
@RunWith(RobolectricTestRunner::class)
class LogsUploadTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubWiring.startServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        server.stop()
        db.close()
    }

    @Test
    fun theThousandthLogSendsOneBatchOfAThousandAndDeletesIt() {
        val moshi = Moshi.Builder().build()
        val configs = StubWiring.configRepository(context, server, moshi)
        runBlocking { configs.updateCageKey(CageKey("MX_RB")) }
        val analytics = AnalyticsController(null, AnalyticsHolder())
        StubWiring.workManager(context, configs, moshi, db, analytics)
        val portalLogs = PortalLogsServiceFactoryImpl(StubWiring.retrofitFactory(moshi), configs, db.getPortalLogsDao(), GameEvents(analytics), moshi)
        val logger = LoggerRepositoryImpl(
            context, PlainPrefs(context), BuildConfigProvider(), moshi,
            SaveLogsToDBUseCase(portalLogs, UtilsModule().provideAppDeviceProvider(context), configs, UserSessionDataCacheImpl()),
            CheckPortalLogsUseCase(context), WebSessionStateDataCacheImpl(),
        )

        repeat(1001) { logger.log(LogLevel2.Debug, LogTag.WEB, "message $it", null, null) }
        val work = WorkManager.getInstance(context)
        val queued = StubWiring.await { work.getWorkInfosForUniqueWork(LogsWorker::class.java.name).get().singleOrNull() }
        StubWiring.await { storedLogs().takeIf { it == 1001 } }
        // the upload waits for a network connection
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(queued.id)
        val done = StubWiring.await { work.getWorkInfoById(queued.id).get()?.takeIf { it.state.isFinished } }

        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        val state = JSONObject(server.stateJson())
        assertEquals(1000, state.getJSONObject("logs").getJSONObject("MX_RB").length())
        val requests = state.getJSONArray("requests")
        assertEquals(1, (0 until requests.length()).count { requests.getJSONObject(it).getString("uri") == "/c/MX_RB/logging/logbatch" })
        assertEquals(1, storedLogs())
    }

    private fun storedLogs() = db.query("SELECT COUNT(*) FROM PortalLog", null).use { it.moveToFirst(); it.getInt(0) }
}
