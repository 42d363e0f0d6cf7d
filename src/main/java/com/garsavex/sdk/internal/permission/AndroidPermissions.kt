/*
 * Wraps an Activity to check and request runtime permissions, and passes the activity's permission
 * results on to registered listeners. Each listener is added with a Lifecycle and is removed when
 * that lifecycle reaches ON_DESTROY. Listeners hear nothing unless the activity forwards its
 * result callback to onRequestPermissionsResult.
 */
package com.garsavex.sdk.internal.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garsavex.sdk.internal.Permission
import com.garsavex.sdk.internal.PermissionResult
import com.garsavex.sdk.internal.Permissions
import androidx.core.app.ActivityCompat as PermissionHelper
import androidx.core.content.ContextCompat as ContextPermissions
import java.util.concurrent.CopyOnWriteArrayList

internal class AndroidPermissions(
    private val activity: Activity
) : Permissions {

    /**
     * Copy-on-write, so a listener removed on destroy, or one added from inside a callback, does
     * not disturb a dispatch that is already running.
     */
    private val listeners = CopyOnWriteArrayList<Permissions.Listener>()

    override fun hasPermission(permission: Permission): Boolean {
        return ContextPermissions.checkSelfPermission(activity, permission.manifestName()) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermissions(requestCode: Int, permissions: List<Permission>) {
        PermissionHelper.requestPermissions(activity, permissions.map(Permission::manifestName).toTypedArray(), requestCode)
    }

    override fun addListener(lifecycle: Lifecycle, listener: Permissions.Listener) {
        listeners.add(listener)
        lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun removeListener() {
                    listeners.remove(listener)
                }
            }
        )
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        // Pairs names and grant codes by index only up to the shorter array, so 3 names with 2
        // codes give at most 2 results. Names that do not map to a Permission are dropped.
        val results = List(permissions.size.coerceAtMost(grantResults.size)) { index ->
            Permission.fromManifestName(permissions[index])?.let { permission ->
                PermissionResult(permission, grantResults[index] == PackageManager.PERMISSION_GRANTED)
            }
        }.filterNotNull()

        listeners.forEach { it.onPermissionsResult(requestCode, results) }
    }
}
