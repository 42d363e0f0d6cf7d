/*
 * Turns a color resource and an icon resource into an a_2 value with fixed fonts and constants.
 * Only the color and the icon vary between calls.
 */
package com.dalneria.verification

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.rush.mx.rb.R
import fb.a_2
import fb.c
import fb.d_2

class GarsavexBranding(
    private val context: Context
) {
    fun getBranding(@ColorRes color: Int, @DrawableRes icon: Int): a_2 {
        // ContextCompat.getColor resolves the resource id to an ARGB int using the context's
        // theme, and throws Resources.NotFoundException for an unknown id.
        val resolvedColor = ContextCompat.getColor(context, color)

        // The same resolved color fills three argument positions. Every other argument is a fixed
        // d_2 constant, a literal, the two DM Sans font ids or an empty map.
        return a_2(
            resolvedColor,
            resolvedColor,
            d_2.j,
            d_2.j,
            d_2.k,
            d_2.l,
            resolvedColor,
            4.0f,
            icon,
            d_2.n,
            d_2.o,
            60.0f,
            c(
                R.font.dm_sans_regular,
                R.font.dm_sans_bold,
                0,
                0
            ),
            emptyMap()
        )
    }

}
