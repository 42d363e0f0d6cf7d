/*
 * Draws a solid neutral color whose alpha is driven by a shimmer animator that starts on the first
 * draw and is cancelled when the drawable is hidden.
 */
package com.dalneria.utils.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import com.rush.mx.rb.R
import com.dalneria.utils.ui.shimmers.shimmerAnimator

class SimpleShimmerDrawable(context: Context) : ColorDrawable(context.getColor(R.color.neutral_300)) {

    /**
     * Scales the animator value to alpha, so 0.5 gives 127.
     */
    private var animator: ValueAnimator = shimmerAnimator { alpha = (it * 255f).toInt() }

    override fun draw(canvas: Canvas) {
        // Starts on the first draw; stops when the drawable is hidden.
        if (!animator.isStarted) {
            animator.start()
        }
        super.draw(canvas)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // Once cancelled, the animator is no longer started, so the next draw restarts it.
        if (!visible) {
            animator.cancel()
        }
        return super.setVisible(visible, restart)
    }
}
