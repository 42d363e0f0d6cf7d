/*
 * Drives a two-state navigation tab that pairs an icon with a label and a bottom border. The icon
 * depends on both the type string and the selected flag, so setType and toggleSelected each re-run
 * setImage, and toggleSelected also flips the border and the label colour. Nothing is redrawn at
 * construction, so the icon stays as the layout defines it until one of those two is called.
 */
package com.dalneria.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.rush.mx.rb.R
import com.dalneria.casino.databinding.NavBaseButtonBinding

class BaseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: NavBaseButtonBinding =
        NavBaseButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only CASINO_TYPE and SPORTS_TYPE map to icons; setImage gives any other string resource 0,
     * which clears the image.
     */
    private var type = CASINO_TYPE
    private var isActive = false

    private val defaultTextColor = ContextCompat.getColor(context, R.color.white)
    private val selectedTextColor = ContextCompat.getColor(context, R.color.secondary_300)

    companion object {
        const val CASINO_TYPE = "CASINO_BTN"
        const val SPORTS_TYPE = "SPORTS_BTN"
    }

    private fun setImage() {
        binding.ivBaseButton.setImageResource(
            when (type) {
                CASINO_TYPE -> {
                    if (isActive) R.drawable.nav_casino_selected_icon
                    else R.drawable.nav_casino_icon
                }
                SPORTS_TYPE -> {
                    if (isActive) R.drawable.nav_sportsbook_selected_icon
                    else R.drawable.nav_sportsbook_icon
                }
                else -> {
                    0
                }
            }
        )
    }

    /**
     * Toggle border
     */
    private fun toggleBottomBorder(isToggled: Boolean) {
        binding.vBaseButton.visibility = if (isToggled) View.VISIBLE else View.GONE
    }

    fun setText(text: String?) {
        binding.tvSideBaseButton.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    fun setType(typeToBe: String) {
        type = typeToBe
        setImage()
    }

    /**
     * A call that repeats the current state does nothing; since isActive starts false, an early
     * toggleSelected(false) leaves border, colour and icon as the layout set them.
     */
    fun toggleSelected(isStateSelectedToBe: Boolean) {
        if (isActive != isStateSelectedToBe) {

            isActive = isStateSelectedToBe
            toggleBottomBorder(isStateSelectedToBe)
            changeColor()
            setImage()
        }
    }

    private fun changeColor() {
        binding.tvSideBaseButton.setTextColor(if (isActive) selectedTextColor else defaultTextColor)
    }

    /**
     * Pads the inner layout left and right only; top and bottom are set to zero.
     */
    fun setPadding(paddingSide: Int) {
        binding.rlBaseButton.setPadding(paddingSide, 0, paddingSide, 0)
    }
}
