/*
 * Builds an unstarted animator that eases a value from 1 to 0.6 over 500 ms, reverses it, and
 * repeats until cancelled, passing each frame's value to onUpdate.
 */
package com.dalneria.utils.ui.shimmers

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

fun shimmerAnimator(
    onUpdate: (Float) -> Unit,
): ValueAnimator {
    return ValueAnimator
        .ofFloat(1f, 0.6f)
        .apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                onUpdate(animatedValue as Float)
            }
        }
}
