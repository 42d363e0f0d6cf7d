/*
 * Builds argument-free navigation actions that lead from the route splash to the home screen or to
 * cage selection; the private constructor leaves only the companion factories.
 */
package com.dalneria.casino

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class RouteFragmentDirections private constructor() {

    companion object {
        fun actionRouteToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_route_to_homeFragment)
        fun actionRouteToSelectCageFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_route_to_selectCageFragment)
    }
}
