package com.dalneria.error.presentation

import com.rush.mx.rb.R
import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as y_2

public class ErrorFragmentDirections private constructor() {
    public companion object {
        /**
         * Builds the action from the resource id alone; it carries no arguments.
         */
        public fun actionErrorToSelectCageFragment(): y_2 = a_2(R.id.action_error_to_selectCageFragment)
    }
}
