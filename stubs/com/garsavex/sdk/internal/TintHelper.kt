// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.TintHelper (SDK not served):
// colours a text widget with the branding, by the tint style its layout gives it.
package com.garsavex.sdk.internal

import android.util.AttributeSet
import android.widget.TextView
import com.rush.mx.rb.R

object TintHelper {
    /** Style 1 = secondary text colour, any other = primary text colour. */
    fun applyTint(view: TextView, resources: ResourcesProvider, attrs: AttributeSet?) {
        val branding = resources.branding()
        view.setTextColor(if (tintStyle(view, attrs) == 1) branding.uncheckedColor() else branding.primaryTextColor())
    }

    fun tintStyle(view: TextView, attrs: AttributeSet?): Int {
        if (attrs == null) return 0
        val values = view.context.obtainStyledAttributes(attrs, R.styleable.GarsavexTint)
        try {
            return values.getInt(R.styleable.GarsavexTint_vrffTintStyle, 0)
        } finally {
            values.recycle()
        }
    }
}
