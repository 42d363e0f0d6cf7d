// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.ActivityScopes (SDK not
// served): opens the scope that an SDK activity class lives in while it is registered.
package com.garsavex.sdk.internal

object ActivityScopes {

    class Scope internal constructor() {
        var isOpen: Boolean = true
            private set

        fun close() {
            isOpen = false
        }
    }

    fun open(): Scope = Scope()
}
