/*
 * Exercises two DAOs on an in-memory Room AppDatabase, built fresh for each test instance and
 * closed after each test. The string DAO's insertAll must overwrite an existing key, while
 * insertMissing only adds keys that are absent. The portal log DAO must keep logs with no cage out
 * of the sending list, and delete must remove the rows that were sent.
 */
package com.dalneria.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.dalneria.database.entity.PortalLog
import com.dalneria.database.entity.StringResource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room database of the strings (F3) and portal logs (F2) jobs, through the DAOs' _Impl classes. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * allowMainThreadQueries is needed because the DAO calls run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun remoteStringsReplaceByKeyWhileFallbackOnlyFillsGaps() {
        val dao = db.getStringResourceDao()
        dao.insertMissing(StringResource("OK", "bundled"), StringResource("CANCEL", "bundled"))
        dao.insertAll(StringResource("OK", "remote"))
        // OK is already stored with the remote value, so this insert is expected to change
        // nothing.
        dao.insertMissing(StringResource("OK", "bundled again"))

        // blockingFirst takes the stream's first emission as the current contents of the table.
        val stored = dao.getAll().blockingFirst().associate { it.key to it.value }
        assertEquals(mapOf("OK" to "remote", "CANCEL" to "bundled"), stored)
    }

    @Test
    fun logsWithoutCageWaitUntilOneIsSetAndSentOnesAreDeleted() = runBlocking {
        val dao = db.getPortalLogsDao()
        fun log(cage: String?) = PortalLog(1L, "msg", "INFO", "device", cage, null, null, null, null)
        dao.insertAll(log("nj"), log(null))

        assertEquals(listOf("nj"), dao.getAllLogsForSending().map { it.cageCodeKey })
        // The cageless row is left out of the sending list above and is found only by this query.
        val waiting = dao.getLogsWithEmptyCage()
        assertEquals(1, waiting.size)

        dao.delete(dao.getAllLogsForSending())
        assertEquals(emptyList<PortalLog>(), dao.getAllLogsForSending())
    }
}
