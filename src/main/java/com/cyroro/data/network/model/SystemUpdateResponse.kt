/*
 * Moshi parses a system update status response; every top-level field is nullable, so keys missing
 * from the JSON become null.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class SystemUpdateResponse(
    @Json(name ="checkInterval") val checkInterval: Long?,
    @Json(name ="enabled") val enabled: Boolean?,
    @Json(name ="logOutPlayers") val logOutPlayers: Boolean?,
    @Json(name ="plpuNotices") val plpuNotices: List<Any>?,
    @Json(name ="spaPageReloadInterval") val spaPageReloadInterval: Long?,
    @Json(name ="spaReloadCheckTimer") val spaReloadCheckTimer: Long?,
    @Json(name ="updateNotices") val updateNotices: List<UpdateNotice>?
) {
    /**
     * A missing updateDurationMin makes parsing fail, since that property is non-null.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateNotice(
        @Json(name ="updateStartTime") val updateStartTime: Date?,
        @Json(name ="updateDurationMin") val updateDurationMin: Long
    ) {
        init {
            // A null updateStartTime falls back to the current clock time.
            val startTimeMs: Long = updateStartTime?.time ?: System.currentTimeMillis()
            // For example, a start of 1,000 ms and 5 minutes gives 1,000 + 300,000 = 301,000 ms.
            val endTimeMs = startTimeMs + TimeUnit.MINUTES.toMillis(updateDurationMin)
            // The end time is computed but not kept.
            Date(endTimeMs)
        }
    }
}
