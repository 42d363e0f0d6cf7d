// Stand-in for the ID-verification SDK's button widget (SDK not served): a button in the session's
// branding colour, corner radius and height.
package com.garsavex.sdk.internal.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.garsavex.sdk.internal.ResourcesProvider
import java.util.Locale

class BrandedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    fun bindText(text: CharSequence, locale: Locale) {
        this.text = text
        textLocale = locale
    }

    /** With oneShot the button turns itself off after the first tap. */
    fun setClickListener(oneShot: Boolean, onClick: () -> Unit) {
        setOnClickListener {
            if (oneShot) isEnabled = false
            onClick()
        }
    }

    fun setup(resources: ResourcesProvider, onClick: () -> Unit) {
        val branding = resources.branding()
        val density = context.resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(branding.buttonColor())
            cornerRadius = branding.buttonCornerRadius() * density
        }
        setTextColor(branding.backgroundColor())
        minimumHeight = (branding.buttonHeight() * density).toInt()
        setClickListener(false, onClick)
    }
}
