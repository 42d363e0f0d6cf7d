package com.dalneria.casino

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.webkit.WebView
import androidx.appcompat.view.ContextThemeWrapper as c

/**
 * WebView holder that is bound to the application lifecycle instead of the activity lifecycle.
 */
class ApplicationScopedWebView(context: Context) {
    /**
     * Wrapping the context lets getWebView swap the base context for each activity without
     * recreating the WebView.
     */
    private val webView = WebView(MutableContextWrapper(context))

    init { configureSettings() }

    @Suppress("DEPRECATION")
    private fun configureSettings() {
        // Debug from chrome
        WebView.setWebContentsDebuggingEnabled(BuildConfig.IS_DEBUGGING_ENABLED)
        with(webView) {
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            // An alpha of 1 out of 255 makes the background almost, but not fully, transparent.
            setBackgroundColor(Color.argb(1, 0, 0, 0))

            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true

                // Enable device zoom factor
                loadWithOverviewMode = true
                useWideViewPort = true

                setAllowFileAccess(true)
                setAllowContentAccess(true)

                // Set user agent
                userAgentString =
                    "$userAgentString ${context.getString(R.string.user_agent_suffix, "2023.08.1-6244d07", BuildConfig.IS_SINGLE_APP)}"

                // Allow media playback without a user gesture
                mediaPlaybackRequiresUserGesture = false
            }
        }
    }

    /**
     * The wrapper keeps the last activity passed in until the next call replaces it.
     */
    fun getWebView(activityContext: Context): WebView {
        // Change the base context to be the activity context so theme is loaded
        (webView.context as? MutableContextWrapper)?.baseContext =
            c(
                activityContext,
                R.style.WebViewTheme
            )

        return webView
    }
}
