package app.notification;

import android.support.v4.media.f_2;

import app.base.BaseArgs;

import com.cyroro.domain.model.notification.AlertNotification;
import com.cyroro.domain.model.notification.Notification;

import he.h_2;

import repository.NotificationQueue;

public final class AlertNotificationUseCase {
    public final NotificationQueue repository;

    /**
     * Equality and hash depend only on notification. Two events carrying equal notifications match
     * as keys and in comparisons.
     */
    public static final class AlertEvent extends BaseArgs {
        public final Notification notification;

        public AlertEvent(AlertNotification alertNotification) {
            this.notification = alertNotification;
        }

        public final String toString() {
            return f_2.k("Args(event=").append(this.notification).append(')').toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AlertEvent)) {
                return false;
            }
            AlertEvent alertEvent = (AlertEvent) obj;
            if (!h_2.a(this.notification, alertEvent.notification)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // A null notification makes hashCode throw NullPointerException.
            return this.notification.hashCode();
        }
    }

    public AlertNotificationUseCase(NotificationQueue notificationQueue) {
        h_2.f(notificationQueue, "repository");
        this.repository = notificationQueue;
    }
}
