package cachestore

import app.cache.CacheEntry
import app.cache.CachePolicy
import app.cache.CacheStore
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import timeprovider.TimeProvider

/**
 * Keeps values in memory for the life of the process. MaxAge entries expire after their duration;
 * the other cache times keep the value until it is replaced.
 */
class InMemoryCacheStore(private val timeProvider: TimeProvider) : CacheStore {
    private val entries = ConcurrentHashMap<String, CacheEntry>()

    override fun <T> put(key: String, data: T, cacheTime: CachePolicy.CacheTime) {
        entries[key] = CacheEntry(data as Any, expiryOf(cacheTime))
    }

    override fun get(key: String): Any? {
        val entry = entries[key] ?: return null
        val expiry: Instant? = entry.expiry
        if (expiry != null && !timeProvider.now().isBefore(expiry)) {
            entries.remove(key, entry)
            return null
        }
        return entry.data
    }

    private fun expiryOf(cacheTime: CachePolicy.CacheTime): Instant? =
        if (cacheTime is CachePolicy.CacheTime.MaxAge) timeProvider.now().plus(cacheTime.duration) else null
}
