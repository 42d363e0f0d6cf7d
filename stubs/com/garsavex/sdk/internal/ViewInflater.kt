// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.ViewInflater and its inflater()
// extension (SDK not served): the layout inflater of a view's own context.
package com.garsavex.sdk.internal

import android.view.LayoutInflater
import android.view.View

object ViewInflater {
    fun inflater(view: View): LayoutInflater = LayoutInflater.from(view.context)
}

fun View.inflater(): LayoutInflater = ViewInflater.inflater(this)
