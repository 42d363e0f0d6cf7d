/*
 * Function object that passes each received list of web view actions to the fragment's
 * onCommandReceive.
 */
package com.dalneria.casino

import app.bridge.WebViewAction

internal class OnCommandReceiveReference(private val homeFragment: HomeFragment): Function1<List<WebViewAction>, Unit> {
    override fun invoke(p1: List<WebViewAction>) {
        homeFragment.onCommandReceive(p1)
    }
}
