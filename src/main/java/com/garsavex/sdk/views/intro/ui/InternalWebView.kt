/*
 * Provides a padded vertical panel with a close button and a WebView that is created the first
 * time a terms URL is loaded. The panel slides and fades in or out, or just toggles visibility
 * when animations are disabled. bindStrings must be called to set the close button's description
 * and connect it to the listener.
 */
package com.garsavex.sdk.views.intro.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import com.rush.mx.rb.R
import com.garsavex.sdk.internal.InternalWebViewBinding
import com.garsavex.sdk.internal.ResourceUtils
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.SimpleAnimatorListener
import com.garsavex.sdk.internal.Strings
import com.garsavex.sdk.internal.inflater

internal class InternalWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * This property is initialised before the init block runs, so the inflated children are
     * already added when padding and background are set.
     */
    val binding = InternalWebViewBinding.inflate(inflater(), this)

    fun bindStrings(strings: Strings) {
        binding.btnClose.apply {
            contentDescription = strings.closeButtonDescription()
            setOnClickListener(::onCloseClick)
        }
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onClose()
    }

    var listener: CloseListener? = null
    /**
     * The WebView is added after the inflated views, so in this vertical layout it sits below
     * them.
     */
    private var webView: WebView? = null

    init {
        orientation = VERTICAL
        val paddingSize = ResourceUtils.getDimension(context, R.dimen.vrff_margin_l)
        updatePadding(
            left = paddingSize,
            top = paddingSize,
            right = paddingSize,
            bottom = paddingSize
        )
        val color = ResourceUtils.getColor(context,
            R.color.vrffWhite
        )
        setBackgroundColor(color)
    }

    /**
     * Animates back to translationY 0 and alpha 1, which undoes the state hideAnimated leaves. The
     * view becomes VISIBLE when the animation starts, so it is on screen while it fades in.
     */
    fun showAnimated(resources: ResourcesProvider) {
        if (resources.isAnimationDisabled()) {
            visibility = View.VISIBLE
        } else {
            @Suppress("DEPRECATION")
            animate().translationY(0f).alpha(1f).setListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * The panel slides down by its current height while fading out, and it becomes GONE only when
     * the animation ends.
     */
    fun hideAnimated(resources: ResourcesProvider) {
        if (resources.isAnimationDisabled()) {
            visibility = View.GONE
        } else {
            @Suppress("DEPRECATION")
            animate().translationY(height.toFloat()).alpha(0f).setListener(object :
                SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })
        }
    }

    /**
     * One WebView is reused, so later calls load the new URL into the same instance. With a plain
     * WebViewClient, link navigation stays inside this WebView.
     */
    fun loadTermsUrl(tosUrl: String) {
        if (webView == null) {
            webView = WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = WebViewClient()
            }
            this@InternalWebView.addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        webView?.loadUrl(tosUrl)
    }

    interface CloseListener {
        fun onClose()
    }
}
