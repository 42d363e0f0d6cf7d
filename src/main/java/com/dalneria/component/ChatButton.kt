/*
 * Shows a chat item with a title and an optional count badge, which must be created by
 * initBadgeView before setBadgeText has any effect.
 */
package com.dalneria.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import badge.BadgeView
import com.rush.mx.rb.R
import com.dalneria.casino.databinding.ButtonChatBinding

class ChatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var badgeView: BadgeView? = null
    private var badgeViewInitialised = false
    private val binding: ButtonChatBinding =
        ButtonChatBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Margins come from dimension resources, truncated to whole pixels; calling this again
     * replaces the stored badge with a new one.
     */
    fun initBadgeView() {
        val margin1Px = context.resources.getDimension(R.dimen.menu_badge_margin_1).toInt()
        val margin2Px = context.resources.getDimension(R.dimen.menu_badge_margin_2).toInt()
        badgeViewInitialised = true
        badgeView = BadgeView(context, binding.root).apply {
            setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.secondary_300))
            textSize = 8f
            setBadgePosition(2)
            horizontalMargin = margin2Px
            verticalMargin = margin1Px
        }
    }

    /**
     * An empty text is shown as "0", and a badge reading "0" is hidden, so both an empty string
     * and "0" hide it.
     */
    fun setBadgeText(text: String) {
        if (badgeViewInitialised && badgeView != null) {
            badgeView!!.text = text.ifEmpty { "0" }
            badgeView!!.visibility = if ("0" == badgeView!!.text) GONE else VISIBLE
        }
    }

    fun setText(text: String?) {
        binding.tvTitle.text = text
    }
}
