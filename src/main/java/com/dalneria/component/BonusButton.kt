/*
 * Shows a bonus navigation item with a badge, a currency sign and a progress bar. The badge image
 * and visibility come from two fields, activeBonus and bonusBalance, and each setter re-runs
 * updateBonusImage after changing one. The currency sign arrives through a subscription to the
 * string repository that is opened at construction, closed on detach and reopened on the next
 * attach.
 */
package com.dalneria.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.rush.mx.rb.R
import com.dalneria.casino.databinding.NavBonusButtonBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import app.localization.LocalizationKey
import app.strings.StringRepository
import javax.inject.Inject

@AndroidEntryPoint
class BonusButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_BonusButton(context, attrs, defStyleAttr) {

    private var activeBonus = false
    private var bonusBalance = 0.0
    private var currencySignDisposable: Disposable? = null

    @Inject
    lateinit var stringRepository: StringRepository

    private val binding: NavBonusButtonBinding =
        NavBonusButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Active wins over balance for the image; with no active bonus and a balance of zero or less,
     * the image is left as it was but both badge views are hidden. For example, balance 5.0 with
     * no active bonus shows the inactive badge.
     */
    private fun updateBonusImage() {
        if (activeBonus) {
            binding.bonusBadgeIv.setImageResource(R.drawable.nav_bonus_badge_active)
        } else if (bonusBalance > 0) {
            binding.bonusBadgeIv.setImageResource(R.drawable.nav_bonus_badge_inactive)
        }
        val isDisplayed = bonusBalance > 0 || activeBonus
        binding.bonusBadgeIv.visibility = if (isDisplayed) View.VISIBLE else View.GONE
        binding.bonusBadgeTv.visibility = if (isDisplayed) View.VISIBLE else View.GONE
    }

    fun setText(text: String?) {
        binding.labelTv.text = text
    }

    /**
     * The progress bar is reset to 0 only on a switch from active to inactive; the badge is
     * refreshed on every call.
     */
    fun setActiveBonus(isActiveBonusToBe: Boolean) {
        if (activeBonus != isActiveBonusToBe) {
            this.activeBonus = isActiveBonusToBe
            if (!isActiveBonusToBe) {
                resetBonusProgress()
            }
        }
        updateBonusImage()
    }

    fun setBonusBalance(balance: Double) {
        bonusBalance = balance
        updateBonusImage()
    }

    /**
     * Marks the bonus active first, so only a later setActiveBonus(false) clears this progress.
     */
    fun setBonusProgress(percent: Int) {
        setActiveBonus(true)
        binding.bonusPb.progress = percent
    }

    private fun resetBonusProgress() {
        binding.bonusPb.progress = 0
    }

    fun setPadding(paddingSide: Int) {
        binding.root.setPadding(paddingSide, 0, paddingSide, 0)
    }

    init {
        subscribeCurrencySign()
    }

    private fun subscribeCurrencySign() {
        currencySignDisposable = stringRepository.observeStringResource(LocalizationKey.ANDROID_CURRENCY_SIGN)
            .subscribe { binding.bonusBadgeTv.text = it }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-subscribes only when detach has cleared the disposable, so no second subscription
        // runs alongside the one opened in init.
        if (currencySignDisposable == null) {
            subscribeCurrencySign()
        }
    }

    override fun onDetachedFromWindow() {
        currencySignDisposable?.dispose()
        currencySignDisposable = null
        super.onDetachedFromWindow()
    }
}
