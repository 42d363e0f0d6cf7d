package monitoring

import com.datadog.android.rum.GlobalRumMonitor

/**
 * Session attributes that the monitoring attaches to what it reports: each one is handed to
 * Datadog's RUM monitor, where a later value under the same key replaces the earlier one.
 */
object CrashKeys {
    fun addAttribute(value: Any, key: String) {
        GlobalRumMonitor.get().addAttribute(key, value)
    }
}
