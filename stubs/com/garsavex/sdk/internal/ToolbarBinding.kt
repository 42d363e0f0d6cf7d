// Stand-in for the ID-verification SDK's view binding ToolbarBinding (SDK not
// served): the toolbar's back, brand and close icons.
package com.garsavex.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.rush.mx.rb.R

class ToolbarBinding private constructor(
    val root: ViewGroup,
    val toolbarBackButton: ImageView,
    val toolbarBrandIcon: ImageView,
    val toolbarCloseButton: ImageView,
) {
    companion object {
        /** Inflates R.layout.vrff_toolbar (a <merge>) into the parent, which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ToolbarBinding {
            inflater.inflate(R.layout.vrff_toolbar, parent)
            return ToolbarBinding(
                parent,
                parent.requireViewById(R.id.toolbar_back_button),
                parent.requireViewById(R.id.toolbar_brand_icon),
                parent.requireViewById(R.id.toolbar_close_button),
            )
        }
    }
}
