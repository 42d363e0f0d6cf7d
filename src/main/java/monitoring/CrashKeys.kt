package monitoring

import java.util.concurrent.ConcurrentHashMap

/**
 * Session attributes that the monitoring attaches to what it reports; a later value under the
 * same key replaces the earlier one.
 */
object CrashKeys {
    val attributes: MutableMap<String, Any> = ConcurrentHashMap()

    fun addAttribute(value: Any, key: String) {
        attributes[key] = value
    }
}
