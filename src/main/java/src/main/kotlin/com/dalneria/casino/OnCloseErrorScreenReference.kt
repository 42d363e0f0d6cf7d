/*
 * Function object that passes its Unit argument to the fragment's onCloseErrorScreen.
 */
package com.dalneria.casino

internal class OnCloseErrorScreenReference(private val homeFragment: HomeFragment): Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        homeFragment.onCloseErrorScreen(p1)
    }
}
