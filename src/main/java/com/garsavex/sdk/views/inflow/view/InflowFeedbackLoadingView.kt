/*
 * Shows the loading panel for the in-flow feedback screen. It inflates its binding straight into
 * this layout and applies branding resources to the root. The title is marked as an accessibility
 * heading, and the title and message get their text from the injected strings.
 */
package com.garsavex.sdk.views.inflow.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.garsavex.sdk.internal.InflowFeedbackLoadingBinding
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.Strings
import com.garsavex.sdk.internal.inflater
import androidx.core.view.ViewCompat

internal class InflowFeedbackLoadingView @JvmOverloads constructor(
    context: Context,
    resourcesProvider: ResourcesProvider,
    private val strings: Strings
) : ConstraintLayout(context) {
    init {
        InflowFeedbackLoadingBinding.inflate(inflater(), this).apply {
            vrffRootLayout.applyResources(resourcesProvider)
            ViewCompat.setAccessibilityHeading(vrffNoSignalTitle, true)

            // With the simple layout setting on, both text views get empty text but stay visible.
            // Their visibility is not changed here.
            if (resourcesProvider.branding().settings().useSimpleLayout()) {
                vrffNoSignalTitle.text = ""
                vrffNoSignalMessage.text = ""
            } else {
                vrffNoSignalTitle.text = strings.noSignalTitle()
                vrffNoSignalMessage.text = strings.noSignalMessage()
            }
        }
    }
}
