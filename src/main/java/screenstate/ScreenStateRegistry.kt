package screenstate

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the state of the screens that are showing, each under its name, for as long as the screen
 * keeps it registered.
 */
object ScreenStateRegistry {

    val manager = Manager()

    class Manager {
        private val states = ConcurrentHashMap<Any, Pair<String, Map<String, Any?>>>()

        /** Registers (or replaces) the owner's state under the screen's name. */
        fun saveState(owner: Any, screenName: String, state: Map<String, Any?>) {
            states[owner] = screenName to state
        }

        /** Drops the owner's state. */
        fun unregister(owner: Any) {
            states.remove(owner)
        }

        /** The states of the registered screens, by screen name. */
        fun states(): Map<String, Map<String, Any?>> = states.values.associate { it }
    }
}
