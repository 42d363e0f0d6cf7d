/*
 * Function object that passes each NavigationUi value unchanged to the fragment's
 * onNavigationItems.
 */
package com.dalneria.casino

import com.dalneria.model.NavigationUi

internal class OnNavigationItemsReference(private val homeFragment: HomeFragment): Function1<NavigationUi, Unit> {
    override fun invoke(p1: NavigationUi) {
        homeFragment.onNavigationItems(p1)
    }
}
