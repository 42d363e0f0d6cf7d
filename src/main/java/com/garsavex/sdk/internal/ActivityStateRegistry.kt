package com.garsavex.sdk.internal

object ActivityStateRegistry {

    private val entries = mutableMapOf<String, ActivityScopes.Scope>()

    fun unregister(activityClass: String) {
        ThreadChecks.checkMainThread()
        // Closing the removed scope ends it, and unregistering a class that was never registered
        // does nothing.
        entries.remove(activityClass)?.close()
    }

    fun register(activityClass: String) {
        ThreadChecks.checkMainThread()
        // Only the first registration of an activity class opens a scope
        if (entries[activityClass] == null) {
            entries[activityClass] = ActivityScopes.open()
        }
    }
}
