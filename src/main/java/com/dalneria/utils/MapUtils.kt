/*
 * Map lookup that returns a supplied default when the key is absent.
 */
package com.dalneria.utils

object MapUtils {
    fun <K, V> getOrDefault(map: Map<K, V>, key: K, defaultValue: V): V =
        map[key] ?: if (map.containsKey(key)) map[key]!! else defaultValue
}
