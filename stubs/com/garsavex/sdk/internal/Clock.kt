// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.Clock (SDK not served): the
// monotonic clock its timings are measured with, in milliseconds.
package com.garsavex.sdk.internal

import android.os.SystemClock

open class Clock {
    open fun now(): Long = SystemClock.elapsedRealtime()

    fun since(start: Long): Long = now() - start
}
