package com.dalneria.database.entity

/**
 * A string value stored under a key.
 */
data class StringResource(
    val key: String,
    val value: String) {
    /**
     * Body property, so equals and copy ignore it.
     */
    var id: Int = 0

}
