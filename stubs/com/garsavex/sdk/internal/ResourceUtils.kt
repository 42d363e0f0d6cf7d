// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.ResourceUtils (SDK not served).
package com.garsavex.sdk.internal

import android.content.Context
import androidx.core.content.ContextCompat

object ResourceUtils {
    fun getDimension(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
