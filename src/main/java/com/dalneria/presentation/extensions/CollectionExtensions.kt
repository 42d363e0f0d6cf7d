package com.dalneria.presentation.extensions

/**
 * Replaces the list's contents with the given items, keeping the same list object.
 */
fun <T> MutableList<T>.clearAndAddAll(items: Collection<T>) {
    clear()
    addAll(items)
}
