/*
 * Holds the shared NotificationQueue for notification handling, rejecting a null queue at
 * construction. No operations are defined here.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

import app.notification.NotificationQueue;

public final class NotificationUseCase {
    public final NotificationQueue repository;

    public NotificationUseCase(NotificationQueue notificationQueue) {
        Intrinsics.checkNotNullParameter(notificationQueue, "repository");
        this.repository = notificationQueue;
    }
}
