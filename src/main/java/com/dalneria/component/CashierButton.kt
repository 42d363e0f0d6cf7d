/*
 * Shows the cashier navigation item with either an icon or a balance prefixed by a currency sign.
 * setBalance records its arguments, then subscribes to the currency sign and rebuilds the balance
 * text on every emission, replacing any earlier subscription. Detaching disposes that
 * subscription, and attaching replays the last recorded balance and width, so the text keeps
 * following sign changes while the view is on screen.
 */
package com.dalneria.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dalneria.casino.databinding.NavCashierButtonBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import app.localization.LocalizationKey
import app.strings.StringRepository
import java.util.regex.Pattern
import javax.inject.Inject

@AndroidEntryPoint
class CashierButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_CashierButton(context, attrs, defStyleAttr) {
    @Inject
    lateinit var stringRepository: StringRepository
    private val binding: NavCashierButtonBinding =
        NavCashierButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the balance without the sign, as last written by the subscription.
     */
    private var balance = "0.00"
    private var currencySignTranslationDisposable: Disposable = Disposable.empty()
    private var lastRawBalance = "0.00"
    private var lastScreenWidth = 0

    init {
        initView()
    }

    private fun initView() {
        if (isInEditMode) return
        setBalance("0.00", 0)
    }

    /**
     * Counts digits only; on screens narrower than 375 with more than nine digits, everything from
     * the first '.' is dropped. For example, "12,345,678.90" has ten digits, so at width 360 it
     * becomes "12,345,678".
     */
    private fun removeDecimalsFromLargeBalance(balance: String, screenWidth: Int): String {
        val nonDigitPattern = Pattern.compile("[^\\d]")
        val m = nonDigitPattern.matcher(balance)
        val balanceInCents = m.replaceAll("")
        if (screenWidth < 375 && balanceInCents.length > 9 && balance.contains('.')) {
            val decimalPointIndex = balance.indexOf('.')
            return balance.substring(0, decimalPointIndex)
        }
        return balance
    }

    fun setBalance(balance: String, screenWidth: Int) {
        lastRawBalance = balance
        lastScreenWidth = screenWidth
        currencySignTranslationDisposable.dispose()
        currencySignTranslationDisposable =
            stringRepository.observeStringResource(LocalizationKey.ANDROID_CURRENCY_SIGN)
                .subscribe(Consumer<String> { sign ->
                    var trimmedBalance = balance
                    // Drops a leading character that equals the sign's first character, so
                    // "$10.00" with sign "$" is shown as "$10.00" rather than "$$10.00".
                    if (trimmedBalance.isNotEmpty() && sign.isNotEmpty() && trimmedBalance[0] == sign[0]) {
                        trimmedBalance = trimmedBalance.substring(1)
                    }
                    this.balance = trimmedBalance
                    this.balance = removeDecimalsFromLargeBalance(trimmedBalance, screenWidth)
                    binding.balanceTv.text = StringBuilder().append(sign).append(this.balance).toString()
                })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit mode never subscribes, matching initView, which returns early there.
        if (!isInEditMode && currencySignTranslationDisposable.isDisposed) {
            setBalance(lastRawBalance, lastScreenWidth)
        }
    }

    override fun onDetachedFromWindow() {
        currencySignTranslationDisposable.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Shows either the balance or the icon, never both.
     */
    fun toggleBalance(isBalanceVisible: Boolean) {
        binding.iconIv.visibility = if (isBalanceVisible) View.GONE else View.VISIBLE
        binding.balanceTv.visibility = if (isBalanceVisible) View.VISIBLE else View.GONE
    }

    fun setPadding(paddingSide: Int) {
        binding.root.setPadding(paddingSide, 0, paddingSide, 0)
    }

    fun setText(text: String?) {
        binding.labelTv.text = text
    }
}
