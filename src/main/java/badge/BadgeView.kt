/*
 * A red rounded text badge sits inside the target's FrameLayout parent and is placed only through
 * that parent's layout params. The position code and both margins all go through applyLayout,
 * which rewrites the params' gravity and margins. Nothing here sets the text or makes the badge
 * visible, so callers do both after construction.
 */
package badge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small counter drawn over a corner of a target view. The target's parent must be a
 * FrameLayout; the badge is added to it beside the target, at the corner that setBadgePosition
 * names (1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre), inset by the margins.
 */
class BadgeView(context: Context, private val target: View) : AppCompatTextView(context) {

    /**
     * Kept as a field so setBadgeBackgroundColor recolours this same drawable; the radius is 8dp,
     * e.g. 16px at density 2.
     */
    private val background = GradientDrawable().apply {
        cornerRadius = dp(8f)
        setColor(Color.RED)
    }
    private var position = POSITION_TOP_RIGHT

    var horizontalMargin: Int = 0
        set(value) {
            field = value
            applyLayout()
        }

    var verticalMargin: Int = 0
        set(value) {
            field = value
            applyLayout()
        }

    init {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        val padding = dp(4f).toInt()
        setPadding(padding, 0, padding, 0)
        minWidth = dp(16f).toInt()
        setBackground(background)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        visibility = GONE
        (target.parent as? FrameLayout)?.addView(this, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        // The layout params exist only after addView; when the parent is not a FrameLayout no
        // params are ever attached, so applyLayout keeps returning early.
        applyLayout()
    }

    fun setBadgeBackgroundColor(color: Int) {
        background.setColor(color)
    }

    fun setBadgePosition(position: Int) {
        this.position = position
        applyLayout()
    }

    private fun applyLayout() {
        val params = layoutParams as? FrameLayout.LayoutParams ?: return
        // The else branch covers POSITION_TOP_RIGHT and any unknown number, so setBadgePosition(9)
        // also puts the badge top right.
        params.gravity = when (position) {
            POSITION_TOP_LEFT -> Gravity.TOP or Gravity.START
            POSITION_BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            POSITION_BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
            POSITION_CENTER -> Gravity.CENTER
            else -> Gravity.TOP or Gravity.END
        }
        // The horizontal margin goes on both left and right and the vertical one on top and
        // bottom, so each insets the badge from whichever edge the gravity pins it to.
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        // Reassigning the params, rather than only changing them, makes the view request a new
        // layout.
        layoutParams = params
    }

    private fun dp(value: Float) = value * resources.displayMetrics.density

    private companion object {
        const val POSITION_TOP_LEFT = 1
        const val POSITION_TOP_RIGHT = 2
        const val POSITION_BOTTOM_LEFT = 3
        const val POSITION_BOTTOM_RIGHT = 4
        const val POSITION_CENTER = 5
    }
}
