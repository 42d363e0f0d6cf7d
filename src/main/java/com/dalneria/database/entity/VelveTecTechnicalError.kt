package com.dalneria.database.entity

/**
 * One technical error code and description, tied to a cage player id and timestamp.
 */
data class VelveTecTechnicalError(val timestamp: Long,
                                   val errorCode: String,
                                   val errorDescription: String,
                                   val cagePlayerId: String) {

    /**
     * Outside the constructor, so two errors with equal fields compare equal.
     */
    var id: Int = 0
}
