// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.SimpleAnimatorListener (SDK
// not served): an animator listener whose callbacks a subclass overrides as it needs.
package com.garsavex.sdk.internal

import android.animation.Animator

open class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
