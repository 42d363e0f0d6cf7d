package notification

import com.squareup.moshi.Json

/**
 * Colour scheme of a toast notification.
 */
enum class Style {
    @Json(name = "info") INFO,
    @Json(name = "success") SUCCESS,
    @Json(name = "warning") WARNING,
    @Json(name = "error") ERROR,
    @Json(name = "promo") PROMO,
}
