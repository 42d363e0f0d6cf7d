package com.dalneria.presentation.customview

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text read as HTML (bold, links, line breaks), for a TextView. */
fun String.asHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
