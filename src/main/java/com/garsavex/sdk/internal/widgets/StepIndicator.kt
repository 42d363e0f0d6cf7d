/*
 * Draws a horizontal row of step markers joined by spacer bars. The row is styled from layout
 * attributes or set later through setSteps. Each call to setSteps clears and rebuilds the row, so
 * the markers and spacers reflect only the latest selected and total values.
 */
package com.garsavex.sdk.internal.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.rush.mx.rb.R.styleable as Styleables
import com.rush.mx.rb.R
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.ViewDependencies

internal class StepIndicator(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val theme: ResourcesProvider
    private val margin: Int
    private val stepHeight: Int
    private val stepWidth: Int

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        showDividers = SHOW_DIVIDER_NONE

        val typedArray = attrs?.let { resources.obtainAttributes(it, Styleables.stepIndicator) }
        // Attribute index 0 is the step count and index 1 is the selected step. Without attributes
        // the row shows 4 steps with the first one current.
        val steps = typedArray?.getInteger(0, 4) ?: 4
        val selectedStep = typedArray?.getInteger(1, 0) ?: 0

        theme = ResourcesProvider(context, ViewDependencies.current())
        margin = resources.getDimensionPixelSize(R.dimen.vrff_margin_l)
        stepHeight = resources.getDimensionPixelSize(R.dimen.vrff_step_spacer_height)
        stepWidth = resources.getDimensionPixelSize(R.dimen.vrff_step_spacer_width)
        setSteps(selectedStep, steps)

        typedArray?.recycle()
    }

    private fun addSpacer(color: Int) {
        val params = LayoutParams(stepWidth, stepHeight)
        params.gravity = Gravity.CENTER_VERTICAL
        val view = View(context).apply {
            background = ColorDrawable(color)
        }
        addView(view, params)
    }

    fun setSteps(selected: Int, total: Int) {
        removeAllViews()
        // For total 4 and selected 1 this adds steps with states 0, 1, 2, 2 and three spacers:
        // accent after step 0, then the separator color after steps 1 and 2. A total of zero or
        // less leaves the row empty.
        for (i in 0 until total) {
            // Step state: 0 = finished, 1 = current, 2 = upcoming
            addStep(
                when {
                    i < selected -> 0
                    i == selected -> 1
                    else -> 2
                }
            )
            if (i < total - 1) {
                addSpacer(if (i < selected) theme.colors().accent() else resources.getColor(R.color.vrffDocument_selection_sepparator))
            }
        }
    }

    private fun addStep(status: Int) {
        val params = LayoutParams(margin, margin)
        params.gravity = Gravity.CENTER_VERTICAL
        val drawable = when (status) {
            2 -> resources.getDrawable(R.drawable.vrff_step_indicator)
            else -> theme.stepIndicatorDrawable()
        }
        val imageView = ImageView(context).apply {
            setImageDrawable(drawable)
            // The status is passed as the image level so the drawable can change its look by step
            // state. Upcoming steps use a fixed resource, and the others use the themed drawable.
            setImageLevel(status)
        }
        addView(imageView, params)
    }
}
