package notification

import com.squareup.moshi.Json

/**
 * Notification priority, lowest first: the notification queue shows the highest pending one next.
 */
enum class Priority {
    @Json(name = "low") LOW,
    @Json(name = "medium") MEDIUM,
    @Json(name = "high") HIGH,
    @Json(name = "urgent") URGENT,
}
