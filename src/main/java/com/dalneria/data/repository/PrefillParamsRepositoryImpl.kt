/*
 * Keeps one prefill map in memory: saveParams replaces it, and getAndClearParams returns a copy
 * and resets the map to empty, so a saved map is read at most once.
 */
package com.dalneria.data.repository

import com.dalneria.domain.contracts.PrefillParamsRepository

internal class PrefillParamsRepositoryImpl : PrefillParamsRepository {

    private var params: Map<String, String> = emptyMap()

    override fun getAndClearParams(): Map<String, String> {
        val currentParams = params.toMap()
        clearParams()
        return currentParams
    }

    override fun saveParams(params: Map<String, String>) {
        this.params = params
    }

    override fun clearParams() {
        this.params = emptyMap()
    }
}
