/*
 * Function object that passes each list of side navigation items to the fragment's
 * onSideNavigationItems.
 */
package com.dalneria.casino

import com.dalneria.model.NavigationItemUi

internal class OnSideNavigationItemsReference(private val homeFragment: HomeFragment): Function1<List<NavigationItemUi>, Unit> {
    override fun invoke(p1: List<NavigationItemUi>) {
        homeFragment.onSideNavigationItems(p1)
    }
}
