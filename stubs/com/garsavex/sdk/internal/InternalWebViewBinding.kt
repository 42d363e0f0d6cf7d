// Stand-in for the ID-verification SDK's view binding InternalWebViewBinding (SDK not
// served): the close button above the in-flow web page.
package com.garsavex.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.rush.mx.rb.R

class InternalWebViewBinding private constructor(
    val root: ViewGroup,
    val btnClose: ImageView,
) {
    companion object {
        /** Inflates R.layout.vrff_internal_webview (a <merge>) into the parent, which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): InternalWebViewBinding {
            inflater.inflate(R.layout.vrff_internal_webview, parent)
            return InternalWebViewBinding(
                parent,
                parent.requireViewById(R.id.btn_close),
            )
        }
    }
}
