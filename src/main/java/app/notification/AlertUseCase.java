package app.notification;

import he.h_2;

import repository.NotificationQueue;

/**
 * This class only holds the NotificationQueue it was built with.
 */
public final class AlertUseCase {
    public final NotificationQueue repository;

    public AlertUseCase(NotificationQueue notificationQueue) {
        h_2.f(notificationQueue, "repository");
        this.repository = notificationQueue;
    }
}
