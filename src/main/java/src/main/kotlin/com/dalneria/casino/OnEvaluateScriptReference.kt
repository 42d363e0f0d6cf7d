/*
 * Function object that passes its script string to the fragment's onEvaluateScript.
 */
package com.dalneria.casino

internal class OnEvaluateScriptReference(private val homeFragment: HomeFragment): Function1<String, Unit> {
    override fun invoke(p1: String) {
        homeFragment.onEvaluateScript(p1)
    }
}
