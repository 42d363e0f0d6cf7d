/*
 * Downloads or decodes an image from a URL with Coil and returns it as a Bitmap.
 */
package com.dalneria.domain.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

class LoadImageUseCase(
    private val context: Context,
    private val imageLoader: ImageLoader
) {
    suspend operator fun invoke(url: String): Bitmap? {
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()
        // Failed requests yield no drawable here, so they become null.
        val result = (imageLoader.execute(request) as? SuccessResult)?.drawable

        // Drawables that are not BitmapDrawable instances also give null, so callers get null for
        // any result they cannot use as a bitmap.
        return (result as? BitmapDrawable)?.bitmap
    }
}
