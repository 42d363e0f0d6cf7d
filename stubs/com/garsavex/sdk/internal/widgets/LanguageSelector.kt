// Stand-in for the ID-verification SDK's language selector widget (SDK not served): shows the
// session's language under its label and runs an action when tapped.
package com.garsavex.sdk.internal.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

class LanguageSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setLanguage(label: CharSequence, locale: Locale) {
        text = "$label: ${locale.getDisplayLanguage(locale)}"
    }

    fun setClickAction(enabled: Boolean, action: () -> Unit) {
        isEnabled = enabled
        setOnClickListener { action() }
    }

    fun reset() {
        text = ""
        setOnClickListener(null)
    }
}
