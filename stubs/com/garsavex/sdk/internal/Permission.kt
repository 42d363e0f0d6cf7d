// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.Permission (SDK not served):
// the runtime permissions a verification session asks for.
package com.garsavex.sdk.internal

import android.Manifest

enum class Permission(private val manifestName: String) {
    CAMERA(Manifest.permission.CAMERA),
    MICROPHONE(Manifest.permission.RECORD_AUDIO);

    fun manifestName(): String = manifestName

    companion object {
        fun fromManifestName(name: String?): Permission? = values().firstOrNull { it.manifestName == name }
    }
}
