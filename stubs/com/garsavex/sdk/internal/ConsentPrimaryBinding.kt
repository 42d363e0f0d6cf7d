// Stand-in for the ID-verification SDK's view binding ConsentPrimaryBinding (SDK not
// served): the simple consent page.
package com.garsavex.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garsavex.sdk.internal.widgets.BrandedButton
import com.rush.mx.rb.R

class ConsentPrimaryBinding private constructor(
    val root: ViewGroup,
    val consentImage: ImageView,
    val headline: TextView,
    val content: TextView,
    val btnPrimary: BrandedButton,
    val btnSecondary: BrandedButton,
) {
    companion object {
        /** Inflates R.layout.vrff_consent_primary (a <merge>) into the parent, which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ConsentPrimaryBinding {
            inflater.inflate(R.layout.vrff_consent_primary, parent)
            return ConsentPrimaryBinding(
                parent,
                parent.requireViewById(R.id.consent_image),
                parent.requireViewById(R.id.headline),
                parent.requireViewById(R.id.content),
                parent.requireViewById(R.id.btn_primary),
                parent.requireViewById(R.id.btn_secondary),
            )
        }
    }
}
