/*
 * Function object that passes each HomeViewModel.ScreenState value to the fragment's
 * onScreenState.
 */
package com.dalneria.casino

internal class OnScreenStateReference(private val homeFragment: HomeFragment): Function1<HomeViewModel.ScreenState, Unit> {
    override fun invoke(p1: HomeViewModel.ScreenState) {
        homeFragment.onScreenState(p1)
    }
}
