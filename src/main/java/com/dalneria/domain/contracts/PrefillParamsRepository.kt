package com.dalneria.domain.contracts

/**
 * Holds the query parameters to add to the next portal URL.
 */
interface PrefillParamsRepository {
    fun getAndClearParams(): Map<String, String>

    fun saveParams(params: Map<String, String>)

    fun clearParams()
}
