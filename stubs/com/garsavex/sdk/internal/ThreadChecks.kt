// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.ThreadChecks (SDK not served).
package com.garsavex.sdk.internal

import android.os.Looper

object ThreadChecks {

    /** Throws unless called on the main thread. */
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
    }
}
