/*
 * Inflates nav_myacc_button into this RelativeLayout and shows a label, an avatar and a loyalty
 * level. The level and the colour items are kept as state. Both setLevel and setLoyaltyColorItems
 * re-run applyLevelColors, so the colours come out right whichever is called first. The avatar is
 * reloaded only when its URL changes.
 */
package com.dalneria.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dalneria.casino.LoyaltyLevelColorItem
import com.dalneria.casino.databinding.NavMyaccButtonBinding
import com.dalneria.utils.ui.loadFrom
import timber.log.Timber

/**
 * My-account button: the player's avatar, the loyalty level on a badge coloured by the level's
 * range, and the progress towards the next level.
 */
class MyAccountButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach true makes the layout's views children of this view.
     */
    private val binding: NavMyaccButtonBinding =
        NavMyaccButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var loyaltyLevelColorItems: List<LoyaltyLevelColorItem> = emptyList()
    private var level = 0
    /**
     * Starts empty, so the first non-empty URL always loads, while an empty first URL is skipped.
     */
    private var currentAvatarUrl = ""

    fun setText(text: String?) {
        binding.labelTv.text = text
    }

    fun setAvatarImage(url: String) {
        // Setting the same URL again does not start a new load.
        if (url == currentAvatarUrl) return
        currentAvatarUrl = url
        binding.avatarIv.loadFrom(url, onError = { Timber.d(this) })
    }

    /**
     * A level above 0 shows the badge and the progress bar; progress is the share of the level
     * reached, 0 to 100.
     */
    fun setLevel(level: Int, progress: Int) {
        this.level = level
        // A level of 0 or below hides the badge, number and bar, but the number text is still
        // updated.
        val visibility = if (level > 0) View.VISIBLE else View.GONE
        binding.loyaltyBadgeIv.visibility = visibility
        binding.loyaltyLevelTv.visibility = visibility
        binding.loyaltyPb.visibility = visibility
        binding.loyaltyLevelTv.text = level.toString()
        // Clamped to the bar's range. With max 100, a progress of 150 shows as 100 and -5 shows as
        // 0.
        binding.loyaltyPb.progress = progress.coerceIn(0, binding.loyaltyPb.max)
        applyLevelColors()
    }

    fun setLoyaltyColorItems(items: List<LoyaltyLevelColorItem>?) {
        // A null list clears the items, and because applyLevelColors then finds no match, the
        // colours already applied stay as they are.
        loyaltyLevelColorItems = items.orEmpty()
        applyLevelColors()
    }

    fun setPadding(paddingSide: Int) {
        binding.root.setPadding(paddingSide, 0, paddingSide, 0)
    }

    private fun applyLevelColors() {
        // The first item whose checkLevel accepts the level wins. With no match, the tint and text
        // colour keep their previous values.
        val item = loyaltyLevelColorItems.firstOrNull { it.checkLevel(level) } ?: return
        parseColor(item.starColor)?.let { binding.loyaltyBadgeIv.imageTintList = ColorStateList.valueOf(it) }
        parseColor(item.textColor)?.let { binding.loyaltyLevelTv.setTextColor(it) }
    }

    /**
     * A string Color.parseColor rejects is logged and becomes null, so that colour is left
     * unchanged.
     */
    private fun parseColor(color: String): Int? =
        runCatching { Color.parseColor(color) }.onFailure { Timber.d(it) }.getOrNull()
}
