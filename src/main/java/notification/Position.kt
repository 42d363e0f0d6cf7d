package notification

import com.squareup.moshi.Json

/**
 * Where a toast notification is shown.
 */
enum class Position {
    @Json(name = "top") TOP,
    @Json(name = "bottom") BOTTOM,
}
