package enums

import com.squareup.moshi.Json

/**
 * Level of a portal message; unknown values read as INFO (the Moshi adapter's fallback).
 */
enum class Level {
    @Json(name = "info") INFO,
}
