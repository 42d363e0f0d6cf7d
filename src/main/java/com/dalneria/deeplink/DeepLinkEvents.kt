/*
 * Looks up a deep-link action string, giving null when no entry matches.
 */
package com.dalneria.deeplink

enum class DeepLinkEvents(val action: String) {
    SUPPORT_CHAT("openSupportChat");

    companion object {
        private val map = values().associateBy(DeepLinkEvents::action)
        fun from(value: String) = map[value]
    }
}
