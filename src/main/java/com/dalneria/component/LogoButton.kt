/*
 * Shows a navigation logo that can gain a second, dual-branding logo and a divider beside it.
 * setDualBranding stores the logo set and page type, and updateDualLogo picks a URL for that page
 * type and loads it only when it differs from the one already loaded. setDualLogoVisibility then
 * shows or hides the second logo and re-anchors the main one. The page type is kept as state, so
 * updateDualLogo can be called on its own later to switch pages.
 */
package com.dalneria.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.bridge.LogoFile
import com.dalneria.casino.databinding.NavLogoButtonBinding
import com.dalneria.utils.ui.loadFrom
import timber.log.Timber

class LogoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var dualBranding: LogoFile? = null
    private var pageType: String = "CASINO"
    private val binding: NavLogoButtonBinding = NavLogoButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var currentDualLogoImgUrl = ""


    fun setDualBranding(dualBranding: LogoFile, pageType: String) {
        this.pageType = pageType
        this.dualBranding = dualBranding
        updateDualLogo()
    }

    /**
     * When both the sport and casino URLs are blank, the default logo is used for every page type.
     * Otherwise "SPORTSBOOK" takes the sport URL, "CASINO" takes the casino URL, and any other
     * page type gets "", which hides the dual logo.
     */
    private fun getDualBrandingUrl(dualBranding: LogoFile?): String =
        if (dualBranding == null) ""
        else when {
            dualBranding.sportBook.isBlank() && dualBranding.casino.isBlank() -> {
                dualBranding.defaultLogo
            }
            isSportsPageType() -> {
                dualBranding.sportBook
            }
            isCasinoPageType() -> {
                dualBranding.casino
            }
            else -> ""
        }

    fun updateDualLogo(pageType: String = this.pageType) {
        this.pageType = pageType
        val dualLogoUrl = getDualBrandingUrl(this.dualBranding)
        val hasDuaLogo = dualLogoUrl.isNotBlank()

        if (hasDuaLogo) {
            // Skips reloading the same URL; the cached URL is kept while the logo is hidden, so
            // returning to it reuses the image already in the view.
            if (currentDualLogoImgUrl != dualLogoUrl) {
                binding.dualLogoIv.loadFrom(dualLogoUrl, onError = { Timber.d(this) })
                currentDualLogoImgUrl = dualLogoUrl
            }
        }
        setDualLogoVisibility(hasDuaLogo)
    }

    fun setDualLogoVisibility(isDualLogoVisible: Boolean) {
        binding.dualLogoIv.visibility = if (isDualLogoVisible) VISIBLE else GONE
        binding.logoDividerView.visibility = if (isDualLogoVisible) VISIBLE else GONE

        // Edits a copy of the current constraints: with a dual logo the main logo loses its end
        // anchor, otherwise it is pinned to the parent's end.
        val constraintSet = ConstraintSet().also { it.clone(binding.clRootNavLogo) }
        if (isDualLogoVisible) {
            constraintSet.clear(binding.logoIv.id, ConstraintSet.END)
        } else {
            constraintSet.connect(
                binding.logoIv.id, ConstraintSet.END,
                binding.clRootNavLogo.id, ConstraintSet.END
            )
        }
        constraintSet.applyTo(binding.clRootNavLogo)
    }

    fun setText(text: String?) {
        binding.tvLogoButton.text = text
        binding.tvLogoButton.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
    }


    private fun isSportsPageType() = pageType == "SPORTSBOOK"

    private fun isCasinoPageType() = pageType == "CASINO"

    fun setArrowVisibility(isVisible: Boolean) {
        binding.arrowIv.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The divider is also set by setDualLogoVisibility, so a later updateDualLogo overrides this.
     */
    fun setDividerVisibility(isVisible: Boolean) {
        binding.logoDividerView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
