// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.StringItem (SDK not served):
// one text line that a session sends for the intro screen.
package com.garsavex.sdk.internal

class StringItem(private val text: CharSequence) {
    fun text(): CharSequence = text
}
