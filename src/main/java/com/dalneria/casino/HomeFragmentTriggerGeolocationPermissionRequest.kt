/*
 * Keeps a pending fine-location request for a HomeFragment, together with the arguments
 * triggerGeolocation needs. The rationale UI calls proceed to ask the system again, or cancel to
 * show the denial. The dispatcher calls grant once access is given.
 */
package com.dalneria.casino

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class HomeFragmentTriggerGeolocationPermissionRequest(
        target: HomeFragment,
        private val geolocationReason: String,
        private val isSupplementary: Boolean
) : GrantableRequest {
    /**
     * The reference is weak, so the file-level pending slot does not keep a destroyed fragment
     * alive. Once the fragment is collected, every method here does nothing.
     */
    private val weakTarget: WeakReference<HomeFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_TRIGGERGEOLOCATION, REQUEST_TRIGGERGEOLOCATION)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.showDeniedForLocation()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.triggerGeolocation(geolocationReason, isSupplementary)
    }
}
