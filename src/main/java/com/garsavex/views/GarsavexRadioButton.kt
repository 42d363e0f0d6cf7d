/*
 * Radio button whose button tint comes from the shared ViewDependencies config. The checked state
 * uses the config's checked colour, and the unchecked state uses one of two config colours, picked
 * by the tint style read from the XML attributes. The config has to be available when the button
 * is constructed.
 */
package com.garsavex.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.rush.mx.rb.R
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.TintHelper
import com.garsavex.sdk.internal.ViewDependencies

@SuppressLint("CustomViewStyleable")
class GarsavexRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyle) {

    init {
        TintHelper.applyTint(
            this,
            ResourcesProvider(context, ViewDependencies.config()),
            attrs
        )

        // A tint style of 1 selects the alternate unchecked colour; any other value uses the
        // regular one.
        val enabledColor = if (TintHelper.tintStyle(
                this,
                attrs
            ) == 1
        ) ViewDependencies.config().uncheckedColorAlt() else ViewDependencies.config().uncheckedColor()
        // ColorStateList uses the first state set that matches, so the checked entry must come
        // before the unchecked one.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),    // checked
            intArrayOf(-android.R.attr.state_checked) // unchecked
        )
        val colors = intArrayOf(
            ViewDependencies.config().checkedColor(),
            enabledColor
        )
        buttonTintList = ColorStateList(states, colors)
        // Removing the background drops the default ripple and background drawable behind the
        // button.
        background = null
    }
}
