/*
 * Passes each status string to the home fragment's view model, with session URL, ID, priority and
 * portal configuration read from the verification wrapper at call time.
 */
package com.dalneria.casino

import com.dalneria.verification.VerificationWrapper

internal class GarsavexStatusCallback(
    private val homeFragment: HomeFragment,
    private val verification: VerificationWrapper
) : (String) -> Unit {
    override fun invoke(status: String) {
        homeFragment.viewModel.onGarsavexStatus(
            status,
            verification.sessionUrl,
            verification.sessionId,
            verification.priority,
            verification.portalConfiguration
        )
    }
}
