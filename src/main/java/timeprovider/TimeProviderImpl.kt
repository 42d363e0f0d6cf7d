/*
 * Each call to now reads Instant.now, the system clock's current instant.
 */
package timeprovider

import java.time.Instant

/**
 * The system clock.
 */
class TimeProviderImpl : TimeProvider {
    override fun now(): Instant = Instant.now()
}
