/*
 * Runs as a foreground service whose notification reopens MainActivity. Starting the service posts
 * that notification. Binding returns a binder through which a client gets the instance and calls
 * onUserLogout to stop it. When the app's task is removed, the service attempts a logout and then
 * stops itself.
 */
package com.dalneria.service.keepalive

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.dalneria.casino.MainActivity
import com.dalneria.notification.RSINotificationManager
import com.dalneria.session.UserTryLogoutUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class KeepAliveService : Hilt_KeepAliveService() {

    @Inject
    lateinit var rsiNotificationManager: RSINotificationManager

    @Inject
    lateinit var userTryLogoutUseCase: UserTryLogoutUseCase

    private val binder = KeepAliveBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification()
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun showNotification() {
        val intent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = rsiNotificationManager.createKeepAliveNotification(this, pendingIntent)
        startForeground(NOTIFICATION_ID, notification)
    }

    private fun stopService() {
        // Before API 24 only the boolean overload exists, where true also removes the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            this.stopForeground(true)
        }
        stopSelf()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // The logout runs on its own launched coroutine, so stopping the service right after does
        // not wait for the request to finish.
        userTryLogoutUseCase()
        stopService()
    }

    fun onUserLogout() {
        stopService()
    }

    inner class KeepAliveBinder : Binder() {
        fun getService(): KeepAliveService = this@KeepAliveService
    }

    companion object {
        private const val NOTIFICATION_ID = 146
    }
}
