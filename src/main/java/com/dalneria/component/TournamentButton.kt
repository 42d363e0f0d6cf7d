/*
 * Shows a tournament countdown and remembers which event it belongs to, so a tap handler can read
 * eventId. updateTimer sets the label and the id together. setBlink starts or stops the icon's
 * animation independently.
 */
package com.dalneria.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.dalneria.casino.databinding.NavTournamentButtonBinding
import com.rush.mx.rb.R

/**
 * Tournament button: the countdown of the running tournament; a tap opens that tournament.
 */
class TournamentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: NavTournamentButtonBinding =
        NavTournamentButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The tournament the countdown belongs to.
     */
    var eventId: Int = 0
        /**
         * Only updateTimer changes it, so it stays 0 until the first update.
         */
        private set

    fun updateTimer(eventId: Int, time: CharSequence?) {
        this.eventId = eventId
        binding.tvLabel.text = time
    }

    fun setBlink(blink: Boolean) {
        if (blink) {
            // Loads a new blink animation on each call, which restarts it.
            binding.ivIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.blink))
        } else {
            binding.ivIcon.clearAnimation()
        }
    }

    fun setPadding(paddingSide: Int) {
        // Pads the inner layout, not this view itself.
        binding.rlTournamentButton.setPadding(paddingSide, 0, paddingSide, 0)
    }
}
