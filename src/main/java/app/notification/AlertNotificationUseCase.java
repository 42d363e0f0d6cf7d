/*
 * Use case that hands an alert notification to the shared NotificationQueue. Its argument type
 * wraps the notification and defines value equality on it, so two events carrying equal
 * notifications compare equal and hash the same.
 */
package app.notification;

import app.base.BaseArgs;

import com.cyroro.domain.model.notification.AlertNotification;
import com.cyroro.domain.model.notification.Notification;

import kotlin.jvm.internal.Intrinsics;

import app.notification.NotificationQueue;

public final class AlertNotificationUseCase {
    public final NotificationQueue repository;

    public static final class AlertEvent extends BaseArgs {
        public final Notification notification;

        /**
         * The constructor takes an AlertNotification, but the field is typed as the wider
         * Notification.
         */
        public AlertEvent(AlertNotification alertNotification) {
            this.notification = alertNotification;
        }

        public final String toString() {
            return new StringBuilder("Args(event=").append(this.notification).append(')').toString();
        }

        /**
         * Equality uses only the notification, and Intrinsics.areEqual treats two nulls as equal.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AlertEvent)) {
                return false;
            }
            AlertEvent alertEvent = (AlertEvent) obj;
            if (!Intrinsics.areEqual(this.notification, alertEvent.notification)) {
                return false;
            }
            return true;
        }

        /**
         * Agrees with equals, since equal notifications give equal hashes.
         */
        public final int hashCode() {
            return this.notification.hashCode();
        }
    }

    public AlertNotificationUseCase(NotificationQueue notificationQueue) {
        // A null queue fails here, at construction, rather than at the first invoke.
        Intrinsics.checkNotNullParameter(notificationQueue, "repository");
        this.repository = notificationQueue;
    }

    /**
     * Puts the event's notification in the queue, which shows it when its priority's turn comes.
     */
    public final void invoke(AlertEvent event) {
        this.repository.add(event.notification);
    }
}
