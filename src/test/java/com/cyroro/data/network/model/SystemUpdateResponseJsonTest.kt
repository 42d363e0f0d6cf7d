/*
 * Decodes the system-update JSON with a Moshi that reads dates as RFC 3339. It checks the numbers,
 * the absent fields, the notice's start time, and that a notice without its duration is refused.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

/** The system-update file from `<BASE_URL>/conf/` (job C12), read through the generated adapters. */
class SystemUpdateResponseJsonTest {
    // the Moshi that the app's component builds: Dates as RFC 3339
    private val adapter = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .build()
        .adapter(SystemUpdateResponse::class.java)

    @Test
    fun decodesNoticesAndLeavesAbsentFieldsNull() {
        val response = adapter.fromJson(
            """{"checkInterval":60000,"enabled":true,"logOutPlayers":false,
               "updateNotices":[{"updateStartTime":"2026-12-16T10:00:00Z","updateDurationMin":30}]}"""
        )!!

        assertEquals(60000L, response.checkInterval)
        assertEquals(true, response.enabled)
        // spaPageReloadInterval is absent from the input, so it decodes as null.
        assertNull(response.spaPageReloadInterval)
        val notice = response.updateNotices!!.single()
        // Date.UTC counts years from 1900 and months from zero, so these arguments give the
        // instant that the Z-suffixed string names.
        assertEquals(Date.UTC(126, 11, 16, 10, 0, 0), notice.updateStartTime!!.time)
        assertEquals(30L, notice.updateDurationMin)
    }

    /**
     * A notice lacking updateDurationMin is rejected as a whole, while absent top-level fields
     * only decode as null.
     */
    @Test(expected = JsonDataException::class)
    fun noticeWithoutDurationIsRejected() {
        adapter.fromJson("""{"updateNotices":[{"updateStartTime":"2026-12-16T10:00:00Z"}]}""")
    }
}
