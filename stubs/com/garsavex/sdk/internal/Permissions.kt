// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.Permissions (SDK not served):
// checks and requests runtime permissions and reports the results to listeners.
package com.garsavex.sdk.internal

import androidx.lifecycle.Lifecycle

interface Permissions {
    fun hasPermission(permission: Permission): Boolean

    fun requestPermissions(requestCode: Int, permissions: List<Permission>)

    fun addListener(lifecycle: Lifecycle, listener: Listener)

    fun interface Listener {
        fun onPermissionsResult(requestCode: Int, results: List<PermissionResult>)
    }
}
