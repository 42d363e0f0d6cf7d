/*
 * Keeps a pending camera request for a HomeFragment along with its docType, which may be null and
 * is passed through unchanged. Proceed asks again, cancel shows the denial, and grant runs
 * triggerMiSnap.
 */
package com.dalneria.casino

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class HomeFragmentTriggerMiSnapPermissionRequest(
        target: HomeFragment,
        private val docType: String?
) : GrantableRequest {
    private val weakTarget: WeakReference<HomeFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_TRIGGERMISNAP, REQUEST_TRIGGERMISNAP)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.showDeniedForCamera()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.triggerMiSnap(docType)
    }
}
