package com.dalneria.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView of the web modal, its top corners rounded like the bottom sheet that holds it.
 */
class RoundedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private val radius = CORNER_RADIUS_DP * resources.displayMetrics.density
    private val clipPath = Path()
    private val bounds = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(
            bounds,
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
            Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The page scrolls under a fixed clip, so the clip follows the scroll offset.
        val save = canvas.save()
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        canvas.clipPath(clipPath)
        canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val CORNER_RADIUS_DP = 16f
    }
}
