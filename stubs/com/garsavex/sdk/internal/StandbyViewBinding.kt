// Stand-in for the ID-verification SDK's view binding StandbyViewBinding (SDK not
// served): the intro screen.
package com.garsavex.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garsavex.sdk.internal.widgets.BrandedButton
import com.garsavex.sdk.internal.widgets.LanguageSelector
import com.rush.mx.rb.R

class StandbyViewBinding private constructor(
    val root: ViewGroup,
    val introTitle: TextView,
    val introSubtitle: TextView,
    val introDescription: TextView,
    val paymentPlanText: TextView,
    val introMessageContainer: LinearLayout,
    val languageSelector: LanguageSelector,
    val primaryButton: BrandedButton,
) {
    companion object {
        /** Inflates R.layout.vrff_standby_view (a <merge>) into the parent, which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StandbyViewBinding {
            inflater.inflate(R.layout.vrff_standby_view, parent)
            return StandbyViewBinding(
                parent,
                parent.requireViewById(R.id.intro_title),
                parent.requireViewById(R.id.intro_subtitle),
                parent.requireViewById(R.id.intro_description),
                parent.requireViewById(R.id.payment_plan_text),
                parent.requireViewById(R.id.intro_message_container),
                parent.requireViewById(R.id.language_selector),
                parent.requireViewById(R.id.primary_button),
            )
        }
    }
}
