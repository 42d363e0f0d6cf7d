package app.notification

import com.cyroro.domain.model.notification.Notification
import kotlinx.coroutines.flow.SharedFlow

/**
 * Pending notifications by priority; queue emits the one to show now.
 */
interface NotificationQueue {
    val queue: SharedFlow<Notification>

    fun add(notification: Notification)

    fun moveToNext()
}
