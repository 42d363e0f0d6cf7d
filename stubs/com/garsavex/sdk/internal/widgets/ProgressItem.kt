// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.widgets.ProgressItem (SDK not
// served): one line of the intro's step list, with a mark in the accent colour once it is done.
package com.garsavex.sdk.internal.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.ViewDependencies
import com.rush.mx.rb.R

class ProgressItem(context: Context) : LinearLayout(context) {

    enum class ProgressState { PENDING, DONE }

    private val resources = ResourcesProvider(context, ViewDependencies.current())
    private val mark = ImageView(context)
    private val label = TextView(context)

    var text: CharSequence
        get() = label.text
        set(value) {
            label.text = value
        }

    var progress: ProgressState = ProgressState.PENDING
        set(value) {
            field = value
            mark.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                val accent = resources.colors().accent()
                if (value == ProgressState.DONE) setColor(accent) else setStroke(2, accent)
            })
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = getResources().getDimensionPixelSize(R.dimen.vrff_margin_l)
        addView(mark, LayoutParams(size, size).apply { marginEnd = size })
        label.setTextColor(resources.branding().primaryTextColor())
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        progress = ProgressState.PENDING
    }
}
