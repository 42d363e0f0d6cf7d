/*
 * Function object that passes its URL string to the fragment's onPortalUrl.
 */
package com.dalneria.casino

internal class OnPortalUrlReference(private val homeFragment: HomeFragment): Function1<String, Unit> {
    override fun invoke(p1: String) {
        homeFragment.onPortalUrl(p1)
    }
}
