// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.LinkSpan (SDK not served): an
// underlined link in the given colour that runs an action when tapped.
package com.garsavex.sdk.internal

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val onClick: () -> Unit, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = true
    }
}
