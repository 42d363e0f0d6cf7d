package com.dalneria.casino

import android.app.Application
import app.notify.PushConnector
import app.push2.AppUtils

/**
 * Starts the push library: its settings are in place before the first activity is created (the
 * library's lifecycle tracker reads them there), then a registered connector is restored from them. The
 * push server is the app's own setting (BuildConfig.PUSH_SERVER_URL), not the library's default.
 */
class XtremepushConfigurator {

    fun create(application: Application) {
        PushConnector.settings = PushConnector.PushSettings(APP_KEY, SENDER_ID).apply {
            serverUrl = BuildConfig.PUSH_SERVER_URL
            // The app asks for location itself (geolocation compliance), and has no inbox.
            requestPermissions = false
            geoEnabled = false
            inboxEnabled = false
            notificationChannelName = NOTIFICATION_CHANNEL_NAME
        }
        application.registerActivityLifecycleCallbacks(PushConnector.LifecycleTracker())
        // Only a device the server knows is restored (a start without an activity, say for a push).
        // A first start registers once, from the first activity: a restore would register too.
        if (AppUtils.getServerDeviceId(application).isNotEmpty()) {
            PushConnector.PushSettings.restoreConnector(application)
        }
    }

    private companion object {
        const val APP_KEY = "casino-push-app-key"
        const val SENDER_ID = "100000000001"
        const val NOTIFICATION_CHANNEL_NAME = "Notifications"
    }
}
