/*
 * Draws a layout whose background colour shows only in its four corners, outside a rounded
 * rectangle that spans the full view. The inside of that rectangle is cleared before the children
 * are drawn on top.
 */
package com.garsavex.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

class CornerFrame(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    /**
     * Setting the colour triggers a redraw. The default of 0 is fully transparent, so nothing is
     * painted in the corners.
     */
    var color: Int = 0
        set(color) {
            field = color
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawColor(color)
        val paint = Paint()
        paint.color = 0x00ffffff
        paint.alpha = 0
        paint.isAntiAlias = true
        paint.color = 0
        // CLEAR mode erases the rounded area to transparency; the corner radius is 32 canvas
        // pixels.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val radius = 32.0f
        canvas.drawRoundRect(RectF(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat()), radius, radius, paint)
        super.dispatchDraw(canvas)
    }
}
