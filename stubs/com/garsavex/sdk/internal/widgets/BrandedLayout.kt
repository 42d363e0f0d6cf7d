// Stand-in for the ID-verification SDK's themed root layout (SDK not served): takes the session's
// background colour.
package com.garsavex.sdk.internal.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.garsavex.sdk.internal.ResourcesProvider

class BrandedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    fun applyResources(resources: ResourcesProvider) {
        setBackgroundColor(resources.branding().backgroundColor())
    }
}
