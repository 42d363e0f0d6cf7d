package com.dalneria.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import timber.log.Timber

private const val W3 = "www."

fun String.removeW3(): String =
    if (this.startsWith(W3)) {
        // The string starts with the prefix, so the index is 0 and only the first four characters
        // are removed.
        val index = this.indexOf(W3)
        this.removeRange(index, index + W3.length).toString()
    } else {
        this
    }

fun String.toImage(size: Int): Bitmap? =
    runCatching {
        // The first 22 characters are skipped before decoding; a shorter or undecodable string
        // throws and the call yields null.
        with(this.substring(22)) {
            val decodeString = Base64.decode(this, Base64.DEFAULT)
            val image = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
            Bitmap.createScaledBitmap(image, size, size, false)
        }
    }.onFailure { Timber.e(it, "Error decoding string into image") }.getOrNull()
