/*
 * Keeps crash-report context in sync: each property setter first sends the new value to CrashKeys,
 * to Firebase Crashlytics custom keys, or to both, and then stores it. The constructor reads total
 * RAM, the low-memory flag and the low-RAM-device flag from ActivityManager, plus the device UUID,
 * so those keys are set from the start. The page, loyalty level, jurisdiction, WebView URL and
 * trim level are sent only once callers assign them.
 */
package com.dalneria.crash

import android.app.ActivityManager
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider
import monitoring.CrashKeys

class MonitoringAttributeManager(
    appDeviceProvider: AppDeviceProvider,
    context: Context
) {
    /**
     * The memory flags and RAM size go to CrashKeys only, not to Crashlytics custom keys.
     */
    var isLowMemory = false
        set(value) {
            CrashKeys.addAttribute(value, CRASH_KEY_LOW_MEMORY)
            field = value
        }

    var isLowRamDevice = false
        set(value) {
            CrashKeys.addAttribute(value, CRASH_KEY_LOW_RAM_DEVICE)
            field = value
        }

    var ramSize = 0L
        set(value) {
            CrashKeys.addAttribute(value, CRASH_KEY_TOTAL_RAM_SIZE)
            field = value
        }

    var activePage = ""
        set(value) {
            // Both calls run before the field is reassigned, so field still holds the old page.
            // For example, moving from home to bets reports previous_page=home and
            // active_page=bets.
            setFirebaseAttributes(previousPage = field, activePage = value)
            setDatadogAttributes(previousPage = field, activePage = value)
            field = value
        }

    var loyaltyLevel = ""
        set(value) {
            FirebaseCrashlytics.getInstance().setCustomKey(CRASH_KEY_LOYALTY_LEVEL, value)
            CrashKeys.addAttribute(value, CRASH_KEY_LOYALTY_LEVEL)
            field = value
        }

    var jurisdictionId = ""
        set(value) {
            CrashKeys.addAttribute(value, CRASH_KEY_JURISDICTION_ID)
            field = value
        }

    var webviewUrl: String = ""
        set(value) {
            // The custom key keeps only the latest URL, while the log call adds one line per
            // assignment.
            FirebaseCrashlytics.getInstance().setCustomKey(CRASH_KEY_WEBVIEW_URL, value)
            CrashKeys.addAttribute(value, CRASH_KEY_WEBVIEW_URL)
            FirebaseCrashlytics.getInstance().log(value)
            field = value
        }

    /**
     * -1 means no trim level has been recorded yet. This default is never sent, because property
     * initializers do not call the setter.
     */
    var trimMemoryLevel = -1
        set(value) {
            CrashKeys.addAttribute(value, CRASH_KEY_TRIM_MEMORY_LEVEL)
            field = value
        }

    /**
     * This value goes only to Crashlytics; CrashKeys never receives the log id.
     */
    var logId = ""
        set(value) {
            FirebaseCrashlytics.getInstance().setCustomKey(CRASH_KEY_LOG_ID, value)
            field = value
        }

    /**
     * This block runs after the property defaults are set, and its assignments go through the
     * setters, so the values are sent at once. The memory values are a single snapshot taken here.
     */
    init {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        ramSize = memoryInfo.totalMem
        isLowMemory = memoryInfo.lowMemory
        isLowRamDevice = activityManager.isLowRamDevice
        logId = appDeviceProvider.deviceUuid
    }

    private fun setFirebaseAttributes(previousPage: String, activePage: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey(CRASH_KEY_PREVIOUS_PAGE, previousPage)
        crashlytics.setCustomKey(CRASH_KEY_ACTIVE_PAGE, activePage)
    }

    private fun setDatadogAttributes(previousPage: String, activePage: String) {
        CrashKeys.addAttribute(previousPage, CRASH_KEY_PREVIOUS_PAGE)
        CrashKeys.addAttribute(activePage, CRASH_KEY_ACTIVE_PAGE)
    }

    companion object {
        private const val CRASH_KEY_PREVIOUS_PAGE = "previous_page"
        private const val CRASH_KEY_ACTIVE_PAGE = "active_page"
        private const val CRASH_KEY_LOYALTY_LEVEL = "loyalty_level"
        private const val CRASH_KEY_JURISDICTION_ID = "jurisdiction_id"
        private const val CRASH_KEY_WEBVIEW_URL = "webview_url"
        private const val CRASH_KEY_TRIM_MEMORY_LEVEL = "trim_memory_level"
        private const val CRASH_KEY_LOW_MEMORY = "low_memory"
        private const val CRASH_KEY_LOW_RAM_DEVICE = "low_ram_device"
        private const val CRASH_KEY_TOTAL_RAM_SIZE = "total_ram_size"
        private const val CRASH_KEY_LOG_ID = "log_id"
    }
}
