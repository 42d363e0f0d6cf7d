/*
 * Function object that passes each list of loyalty level colour items to the fragment's
 * onLoyaltyLevelColorItems.
 */
package com.dalneria.casino

internal class OnLoyaltyLevelColorItemsReference(private val homeFragment: HomeFragment): Function1<List<LoyaltyLevelColorItem>, Unit> {
    override fun invoke(p1: List<LoyaltyLevelColorItem>) {
        homeFragment.onLoyaltyLevelColorItems(p1)
    }
}
