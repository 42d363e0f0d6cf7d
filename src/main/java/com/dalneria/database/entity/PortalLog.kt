package com.dalneria.database.entity

/**
 * One portal log event; nullable fields may be absent.
 */
data class PortalLog(
    val timestamp: Long,
    val message: String?,
    val type: String,
    val logId: String,
    val cageCodeKey: String?,
    val page: String?,
    val nativeView: String?,
    val playerId: String?,
    val sessionId: String?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var id: Int = 0
}
