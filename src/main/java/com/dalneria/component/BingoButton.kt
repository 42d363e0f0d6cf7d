/*
 * Wraps a bingo navigation item whose icon can blink and whose label shows a timer text supplied
 * by the caller.
 */
package com.dalneria.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.rush.mx.rb.R
import com.dalneria.casino.databinding.NavBingoButtonBinding

class BingoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: NavBingoButtonBinding =
        NavBingoButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBlink(blink: Boolean) {
        // A fresh animation is loaded on each call; passing false clears whatever animation the
        // icon is running.
        val animBlink = AnimationUtils.loadAnimation(context, R.anim.blink)
        if (blink) {
            binding.iconIv.startAnimation(animBlink)
        } else{
            binding.iconIv.clearAnimation()
        }

    }

    fun updateTimer(time: CharSequence?) {
        binding.labelTv.text = time
    }

    /**
     * Sets horizontal padding on the inner layout and zeroes the vertical padding.
     */
    fun setPadding(paddingSide: Int) {
        binding.rlBingoButton.setPadding(paddingSide, 0, paddingSide, 0)
    }
}
