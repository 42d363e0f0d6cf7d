/*
 * Function object that passes each HomeViewModel.Navigation value to the fragment's onNavigation.
 */
package com.dalneria.casino

internal class OnNavigationReference(private val homeFragment: HomeFragment): Function1<HomeViewModel.Navigation, Unit> {
    override fun invoke(p1: HomeViewModel.Navigation) {
        homeFragment.onNavigation(p1)
    }
}
