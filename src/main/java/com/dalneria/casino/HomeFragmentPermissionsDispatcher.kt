/*
 * Puts geolocation and the document-capture trigger behind the fine-location and camera runtime
 * permissions. Each WithPermissionCheck call runs its action at once if the permission is already
 * held. Otherwise it stores a pending request in file-level state and then either shows a
 * rationale or asks the system directly. The fragment must pass its permission result to
 * onRequestPermissionsResult. That function matches the request code, then either grants the
 * pending request or shows denied or never-ask feedback. It clears the pending slot in both cases.
 */
@file:JvmName("HomeFragmentPermissionsDispatcher")

package com.dalneria.casino

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * The codes 0 and 1 tell the two flows apart in onRequestPermissionsResult, so they must stay
 * distinct.
 */
internal const val REQUEST_TRIGGERGEOLOCATION = 0

internal val PERMISSION_TRIGGERGEOLOCATION = arrayOf("android.permission.ACCESS_FINE_LOCATION")

/**
 * This is a top-level variable, so every HomeFragment instance shares it. It holds at most one
 * pending location request, and a newer call replaces an older one.
 */
private var PENDING_TRIGGERGEOLOCATION:
        GrantableRequest? = null

internal const val REQUEST_TRIGGERMISNAP = 1

internal val PERMISSION_TRIGGERMISNAP = arrayOf("android.permission.CAMERA")

private var PENDING_TRIGGERMISNAP:
        GrantableRequest? = null

fun HomeFragment.triggerGeolocationWithPermissionCheck(geolocationReason: String,
    isSupplementary: Boolean) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_TRIGGERGEOLOCATION)) {
        triggerGeolocation(geolocationReason, isSupplementary)
    } else {
        // The request is stored before either branch runs. This lets the result callback, or the
        // rationale's proceed, replay the action with the same reason and flag.
        PENDING_TRIGGERGEOLOCATION =
            HomeFragmentTriggerGeolocationPermissionRequest(this, geolocationReason,
                isSupplementary)
        // In the rationale branch, the system is not asked yet. The rationale UI gets the request
        // and decides whether to proceed or cancel.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TRIGGERGEOLOCATION)) {
            PENDING_TRIGGERGEOLOCATION?.let {
                showRationaleForLocation(it)
            }
        } else {
            requestPermissions(
                PERMISSION_TRIGGERGEOLOCATION,
                REQUEST_TRIGGERGEOLOCATION
            )
        }
    }
}

fun HomeFragment.triggerMiSnapWithPermissionCheck(docType: String?) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_TRIGGERMISNAP)) {
        triggerMiSnap(docType)
    } else {
        PENDING_TRIGGERMISNAP =
            HomeFragmentTriggerMiSnapPermissionRequest(this, docType)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TRIGGERMISNAP)) {
            PENDING_TRIGGERMISNAP?.let {
                showRationaleForCamera(it)
            }
        } else {
            requestPermissions(PERMISSION_TRIGGERMISNAP, REQUEST_TRIGGERMISNAP)
        }
    }
}

/**
 * A request code that matches neither flow is ignored, and the pending slots are left as they are.
 */
fun HomeFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_TRIGGERGEOLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_TRIGGERGEOLOCATION?.grant()
            } else {
                // After a denial, this check returns false when the user has chosen not to be
                // asked again. That case leads to the never-ask message instead of the plain
                // denied one.
                if (PermissionUtils.shouldShowRequestPermissionRationale(
                        this, *PERMISSION_TRIGGERGEOLOCATION
                    )) {
                    showDeniedForLocation()
                } else {
                    showNeverAskForLocation()
                }
            }
            // The slot is cleared whether access was granted or denied, so a stale request is
            // never replayed later.
            PENDING_TRIGGERGEOLOCATION = null
        }
        REQUEST_TRIGGERMISNAP -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_TRIGGERMISNAP?.grant()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(
                        this, *PERMISSION_TRIGGERMISNAP
                    )) {
                    showDeniedForCamera()
                } else {
                    showNeverAskForCamera()
                }
            }
            PENDING_TRIGGERMISNAP = null
        }
    }
}
