// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.PermissionResult (SDK not
// served): whether one requested permission was granted.
package com.garsavex.sdk.internal

data class PermissionResult(val permission: Permission, val granted: Boolean)
