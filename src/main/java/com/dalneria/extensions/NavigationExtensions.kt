/*
 * Navigates only when the current destination defines the requested action id, and otherwise
 * silently does nothing.
 */
package com.dalneria.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.safelyNavigate(navDirections: NavDirections) {
    // Null when there is no current destination or no such action, so both cases skip navigation.
    val action = currentDestination?.getAction(navDirections.actionId)
    if (action != null) {
        this.navigate(navDirections)
    }
}

/**
 * The same, with the controller passed in.
 */
@JvmName("safelyNavigateWith")
fun safelyNavigate(navController: NavController, navDirections: NavDirections) =
    navController.safelyNavigate(navDirections)
