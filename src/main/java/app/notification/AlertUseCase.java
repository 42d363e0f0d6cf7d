/*
 * Holds the shared NotificationQueue for alert handling, and fails fast at construction on a null
 * queue. No operations are defined here.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

import app.notification.NotificationQueue;

public final class AlertUseCase {
    public final NotificationQueue repository;

    public AlertUseCase(NotificationQueue notificationQueue) {
        Intrinsics.checkNotNullParameter(notificationQueue, "repository");
        this.repository = notificationQueue;
    }
}
