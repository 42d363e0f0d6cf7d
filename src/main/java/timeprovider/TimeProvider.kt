package timeprovider

import java.time.Instant

/**
 * The current time, for what expires (the in-memory cache).
 */
interface TimeProvider {
    fun now(): Instant
}
