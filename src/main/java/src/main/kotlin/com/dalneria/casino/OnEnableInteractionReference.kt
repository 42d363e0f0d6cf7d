/*
 * Function object that passes its Boolean flag to the fragment's onEnableInteraction.
 */
package com.dalneria.casino

internal class OnEnableInteractionReference(private val homeFragment: HomeFragment): Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        homeFragment.onEnableInteraction(p1)
    }
}
