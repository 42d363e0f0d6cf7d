/*
 * The ViewDragHelper is built lazily on the first intercepted touch, with callback, and is then
 * fed every touch. The callback records the child's top when a drag starts and keeps movement
 * within one child height in the chosen direction. On release it settles the child back or off
 * screen, and SettleRunnable advances that settle frame by frame, calling onDismiss once it ends.
 * The two classes share dragHelper and originalTop.
 */
package com.dalneria.presentation.common

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * Lets a child of a CoordinatorLayout be swiped away towards one edge: TOP (up) or BOTTOM (down).
 * Released past a third of its height (or flung that way) it leaves the screen and onDismiss
 * runs; otherwise it settles back.
 */
class VerticalSwipeDismissBehavior(
    private val swipeDirection: SwipeDirection,
    private val onDismiss: () -> Unit
) : CoordinatorLayout.Behavior<View>() {

    enum class SwipeDirection { TOP, BOTTOM }

    private var dragHelper: ViewDragHelper? = null
    /**
     * Starting top recorded on each capture; the clamps and the release distance are measured from
     * it.
     */
    private var originalTop = 0

    private val callback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = true

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            originalTop = capturedChild.top
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            when (swipeDirection) {
                // For example, with originalTop 100 and height 300, TOP allows tops from -200 to
                // 100.
                SwipeDirection.TOP -> top.coerceIn(originalTop - child.height, originalTop)
                SwipeDirection.BOTTOM -> top.coerceIn(originalTop, originalTop + child.height)
            }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

        // A nonzero range lets the helper begin vertical drags.
        override fun getViewVerticalDragRange(child: View): Int = child.height

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val moved = abs(releasedChild.top - originalTop)
            val flung = when (swipeDirection) {
                SwipeDirection.TOP -> yvel < 0
                SwipeDirection.BOTTOM -> yvel > 0
            } && abs(yvel) > abs(xvel)
            // With height 300 the threshold is 300 / 3 = 100 in whole pixels, so a release after
            // moving 120 dismisses and one after 90 settles back. A fling needs the set direction
            // and more vertical than horizontal speed.
            val dismiss = flung || moved > releasedChild.height / DISMISS_FRACTION
            val targetTop = when {
                !dismiss -> originalTop
                swipeDirection == SwipeDirection.TOP -> originalTop - releasedChild.height
                else -> originalTop + releasedChild.height
            }
            // A false result means the child is already at the target, so a dismiss runs at once
            // without animation.
            if (dragHelper?.settleCapturedViewAt(releasedChild.left, targetTop) == true) {
                releasedChild.postOnAnimation(SettleRunnable(releasedChild, dismiss))
            } else if (dismiss) {
                onDismiss()
            }
        }
    }

    private inner class SettleRunnable(private val view: View, private val dismiss: Boolean) : Runnable {
        override fun run() {
            if (dragHelper?.continueSettling(true) == true) {
                view.postOnAnimation(this)
            } else if (dismiss) {
                onDismiss()
            }
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        val helper = dragHelper ?: ViewDragHelper.create(parent, callback).also { dragHelper = it }
        // Only touches inside the child can begin a drag.
        return parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt()) && helper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        // Before the first intercept there is no helper, so the touch is left unhandled.
        val helper = dragHelper ?: return false
        helper.processTouchEvent(ev)
        return true
    }

    private companion object {
        const val DISMISS_FRACTION = 3
    }
}
