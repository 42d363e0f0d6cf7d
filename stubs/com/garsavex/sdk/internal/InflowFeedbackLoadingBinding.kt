// Stand-in for the ID-verification SDK's view binding InflowFeedbackLoadingBinding (SDK not
// served): the no-signal screen shown while a step waits for the network.
package com.garsavex.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.garsavex.sdk.internal.widgets.BrandedLayout
import com.rush.mx.rb.R

class InflowFeedbackLoadingBinding private constructor(
    val root: ViewGroup,
    val vrffRootLayout: BrandedLayout,
    val vrffNoSignalTitle: TextView,
    val vrffNoSignalMessage: TextView,
) {
    companion object {
        /** Inflates R.layout.vrff_inflow_feedback_loading (a <merge>) into the parent, which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): InflowFeedbackLoadingBinding {
            inflater.inflate(R.layout.vrff_inflow_feedback_loading, parent)
            return InflowFeedbackLoadingBinding(
                parent,
                parent.requireViewById(R.id.vrff_root_layout),
                parent.requireViewById(R.id.vrff_no_signal_title),
                parent.requireViewById(R.id.vrff_no_signal_message),
            )
        }
    }
}
