/*
 * Function object that passes each notification, which may be null, to the fragment's
 * onNotification.
 */
package com.dalneria.casino

import com.cyroro.domain.model.notification.Notification

internal class OnNotificationReference(private val homeFragment: HomeFragment): Function1<Notification?, Unit> {
    override fun invoke(p1: Notification?) {
        homeFragment.onNotification(p1)
    }
}
