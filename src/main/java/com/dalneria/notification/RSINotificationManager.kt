/*
 * Builds the keep-alive notification on its own channel: createKeepAliveNotification first
 * registers a minimum-importance channel, only on API 26 and above where channels exist, then
 * builds an ongoing, silent notification on that channel whose tap fires the caller's
 * PendingIntent. The channel ID constant ties the two steps together, and on API 26+ the channel
 * has to be registered before a notification that names it is posted.
 */
package com.dalneria.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.rush.mx.rb.R

class RSINotificationManager {

    private fun createChannel(context: Context) {
        // NotificationChannels are required for Notifications on O (API 26) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MIN keeps the channel from making sound or peeking on screen; users can
            // still change this in system settings.
            val channel = NotificationChannel(
                KEEP_ALIVE_NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.keep_alive_notification_channel_name),
                NotificationManager.IMPORTANCE_MIN
            )

            // Configure the notification channel.
            channel.description =
                context.getString(R.string.keep_alive_notification_channel_description)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering an ID that already exists only updates its name and description and
            // leaves the user's importance choice alone, so repeated calls are harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Builds the ongoing, silent keep-alive notification, creating its channel first.
     */
    fun createKeepAliveNotification(context: Context, pendingIntent: PendingIntent): Notification {
        // Runs on every build so the channel exists no matter which caller builds first.
        createChannel(context)

        val notificationBuilder = NotificationCompat.Builder(
            context,
            KEEP_ALIVE_NOTIFICATION_CHANNEL_ID
        )

        notificationBuilder.setContentTitle(context.getString(R.string.keep_alive_notification_title))

        // Reuses the channel description string as the body text.
        notificationBuilder.setContentText(context.getText(R.string.keep_alive_notification_channel_description))

        // This icon is shown in the status bar while the notification is current.
        notificationBuilder.setSmallIcon(R.drawable.ic_notify_inverse)

        notificationBuilder.setContentIntent(pendingIntent)
        // Ongoing means the user cannot swipe the notification away.
        notificationBuilder.setOngoing(true)
        notificationBuilder.setSilent(true)

        return notificationBuilder.build()
    }

    companion object {
        /**
         * Changing this value would register a new channel and leave the old one in system
         * settings.
         */
        private const val KEEP_ALIVE_NOTIFICATION_CHANNEL_ID = "KeepAliveNotificationChannel"
    }
}
