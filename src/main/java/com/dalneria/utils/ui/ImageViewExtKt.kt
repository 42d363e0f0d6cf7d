/*
 * Loads images into ImageViews with Coil, with an optional shimmer or flat-colour placeholder,
 * rotation, transformations and callbacks. The public loaders funnel into loadFromAny. It first
 * disposes any earlier request on the view. For a null or blank URL it shows only the placeholder;
 * otherwise it enqueues a request on a freshly built loader that can decode GIFs. Results reach
 * callers through a listener: the view's bitmap on success, a wrapped exception on error.
 * safeLoadResource instead loads a drawable resource through Coil's shared loader.
 */
package com.dalneria.utils.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import coil.Coil
import androidx.annotation.DrawableRes
import com.rush.mx.rb.R
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.Transformation
import coil.util.CoilUtils

fun ImageView.loadWithShimmerOrHide(url: String?) {
    // A null URL hides the view and cancels its pending load. A blank but non-null URL keeps it
    // visible and goes through the shimmer path.
    visibility = if (url != null) View.VISIBLE else View.GONE
    url?.let { loadWithShimmer(it) } ?: cancelRequests()
}

fun ImageView.cancelRequests() {
    CoilUtils.dispose(this)
}

@Suppress("LongParameterList")
fun ImageView.loadWithShimmer(
    url: String?,
    rotate: Rotate? = null,
    transformations: List<Transformation> = emptyList(),
    onComplete: () -> Unit = {},
    onError: Throwable.() -> Unit = {},
    onSuccess: Bitmap.() -> Unit = {},
) {
    setLayerType(View.LAYER_TYPE_HARDWARE, null)
    // The flat neutral colour is the error image, and also the placeholder when system animations
    // are off.
    val fallBackColor = ColorDrawable(context.getColor(R.color.neutral_300))

    loadFromAny(
        url,
        placeholder = if (context.areSystemAnimationsEnabled()) SimpleShimmerDrawable(context) else fallBackColor,
        errorPlaceholder = fallBackColor,
        rotate = rotate,
        transformations = transformations,
        onSuccess = onSuccess,
        onFail = onError,
        onComplete = onComplete,
    )
}

/**
 * Same as loadWithShimmer but with no placeholder or error image, so a blank URL leaves the
 * current image in place.
 */
@Suppress("LongParameterList")
fun ImageView.loadFrom(
    url: String?,
    rotate: Rotate? = null,
    transformations: List<Transformation> = emptyList(),
    onComplete: () -> Unit = {},
    onError: Throwable.() -> Unit = {},
    onSuccess: Bitmap.() -> Unit = {},
) = loadFromAny(
    url,
    rotate = rotate,
    transformations = transformations,
    onSuccess = onSuccess,
    onFail = onError,
    onComplete = onComplete,
)

@Suppress("LongParameterList")
private fun ImageView.loadFromAny(
    url: String?,
    @DrawableRes errorResId: Int? = null,
    placeholder: Drawable? = null,
    errorPlaceholder: Drawable? = null,
    rotate: Rotate? = null,
    transformations: List<Transformation> = emptyList(),
    onSuccess: Bitmap.() -> Unit = {},
    onFail: (Exception.() -> Unit)? = null,
    onComplete: () -> Unit = {},
) {
    // Disposing first stops an older request finishing later and overwriting this load.
    CoilUtils.dispose(this)

    when {
        // With no placeholder, a blank URL leaves whatever image the view already shows.
        url.isNullOrBlank() -> placeholder?.let { setImageDrawable(it) }
        else -> {
            // A new loader with a GIF decoder is built on every call rather than reusing Coil's
            // shared loader.
            val imageLoader = coil.ImageLoader.Builder(context).apply {
                components(coil.ComponentRegistry.Builder().apply {
                    add(coil.decode.GifDecoder.Factory())
                }.build())
            }.build()
            imageLoader.enqueue(
                ImageRequest.Builder(context).apply {
                    data(url)
                    target(this@loadFromAny)
                    listener(object : ImageRequest.Listener {

                        override fun onStart(request: ImageRequest) = Unit

                        override fun onCancel(request: ImageRequest) = Unit

                        override fun onError(request: ImageRequest, result: coil.request.ErrorResult) {
                            // The failure's throwable is wrapped in a new Exception before
                            // reaching the caller.
                            onFail?.invoke(Exception(result.throwable))
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            (drawable as? BitmapDrawable)?.bitmap?.let(onSuccess)
                            onComplete()
                        }
                    })
                    transformations(transformations)
                    // The rotation matrix is set as the view's image matrix, which only the
                    // MATRIX scale type draws with.
                    rotate?.let { direction ->
                        this@loadFromAny.scaleType = ImageView.ScaleType.MATRIX
                        this@loadFromAny.imageMatrix = Matrix().apply {
                            val degrees = when (direction) {
                                Rotate.LEFT -> ROTATE_LEFT_ANGLE
                                Rotate.RIGHT -> ROTATE_RIGHT_ANGLE
                            }

                            // Rotation pivots on the view's centre as sized now; an unlaid-out
                            // view has width and height 0, so it turns about the top-left corner.
                            setRotate(degrees, this@loadFromAny.width / 2F, this@loadFromAny.height / 2F)
                        }
                    }
                    // The two loaders shown never pass errorResId, so only errorPlaceholder takes
                    // effect from them.
                    errorResId?.let {
                        error(it)
                    }
                    errorPlaceholder?.let {
                        error(it)
                    }
                }.build()
            )
        }
    }
}

/**
 * Loads a drawable resource through Coil's shared loader, after cancelling any earlier request on
 * the view.
 */
fun ImageView.safeLoadResource(@DrawableRes errorRes: Int) {
    CoilUtils.dispose(this)

    val imageLoader = Coil.imageLoader(context)
        imageLoader.enqueue(
            ImageRequest.Builder(context).apply {
                data(errorRes)
                target(this@safeLoadResource)
            }.build()
        )
}

/**
 * Counter-clockwise quarter turn; the right angle below is clockwise.
 */
private const val ROTATE_LEFT_ANGLE = -90F

private const val ROTATE_RIGHT_ANGLE = 90F
