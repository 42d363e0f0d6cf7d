// Stand-in for the ID-verification SDK's view binding ConsentExtendedBinding (SDK not
// served): the extended consent page, with its header, list and privacy paragraph.
package com.garsavex.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garsavex.sdk.internal.widgets.BrandedButton
import com.rush.mx.rb.R

class ConsentExtendedBinding private constructor(
    val root: ViewGroup,
    val header: View,
    val headerTitle: TextView,
    val consentImage: ImageView,
    val paragraph1: TextView,
    val listHeader: TextView,
    val listItem1: TextView,
    val listItem2: TextView,
    val listItem3: TextView,
    val paragraph2: TextView,
    val btnPrimary: BrandedButton,
    val btnSecondary: BrandedButton,
) {
    companion object {
        /** Inflates R.layout.vrff_consent_extended (a <merge>) into the parent, which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ConsentExtendedBinding {
            inflater.inflate(R.layout.vrff_consent_extended, parent)
            return ConsentExtendedBinding(
                parent,
                parent.requireViewById(R.id.header),
                parent.requireViewById(R.id.header_title),
                parent.requireViewById(R.id.consent_image),
                parent.requireViewById(R.id.paragraph1),
                parent.requireViewById(R.id.list_header),
                parent.requireViewById(R.id.list_item1),
                parent.requireViewById(R.id.list_item2),
                parent.requireViewById(R.id.list_item3),
                parent.requireViewById(R.id.paragraph2),
                parent.requireViewById(R.id.btn_primary),
                parent.requireViewById(R.id.btn_secondary),
            )
        }
    }
}
