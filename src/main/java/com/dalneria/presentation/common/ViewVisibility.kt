package com.dalneria.presentation.common

import android.view.View
import android.widget.ImageView
import coil.load
import coil.request.ImageRequest

/** Shows the view; returns it, for chained calls. */
fun <T : View> T.visible(): T = apply { visibility = View.VISIBLE }

/** Hides the view and frees its space; returns it, for chained calls. */
fun <T : View> T.gone(): T = apply { visibility = View.GONE }

/** Loads the image at the URL into the view, with the request set up by builder. */
fun ImageView.loadUrl(url: String?, builder: ImageRequest.Builder.() -> Unit = {}) {
    load(url, builder = builder)
}
