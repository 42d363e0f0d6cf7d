package app.notification;

import he.h_2;

import repository.NotificationQueue;

/**
 * Like AlertUseCase, this only holds the NotificationQueue.
 */
public final class NotificationUseCase {
    public final NotificationQueue repository;

    public NotificationUseCase(NotificationQueue notificationQueue) {
        h_2.f(notificationQueue, "repository");
        this.repository = notificationQueue;
    }
}
