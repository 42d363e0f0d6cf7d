/*
 * Function object that passes its AuthSource argument, imported under that alias, to the
 * fragment's onInitAuthenticate.
 */
package com.dalneria.casino

import app.bridge.AnalyticsEvent as AuthSource

internal class OnInitAuthenticateReference(private val homeFragment: HomeFragment): Function1<AuthSource, Unit> {
    override fun invoke(p1: AuthSource) {
        homeFragment.onInitAuthenticate(p1)
    }
}
