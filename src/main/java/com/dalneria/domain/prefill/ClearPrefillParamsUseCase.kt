/*
 * Clears stored prefill parameters through the repository.
 */
package com.dalneria.domain.prefill

import com.dalneria.domain.contracts.PrefillParamsRepository

/**
 * Use case for clearing prefill parameters.
 */
class ClearPrefillParamsUseCase(
    private val prefillParamsRepository: PrefillParamsRepository,
) {

    /**
     * Unlike getAndClearParams in the inject use case, this discards parameters without reading
     * them.
     */
    operator fun invoke() {
        prefillParamsRepository.clearParams()
    }
}
