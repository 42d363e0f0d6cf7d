/*
 * Offers one navigation action that takes no arguments by wrapping the id
 * action_error_to_selectCageFragment in ActionOnlyNavDirections; the private constructor blocks
 * instances.
 */
package com.dalneria.error.presentation

import com.rush.mx.rb.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class ErrorFragmentDirections private constructor() {
    public companion object {
        public fun actionErrorToSelectCageFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_error_to_selectCageFragment)
    }
}
