/*
 * Loads a URL in a WebView, attaching Cloudflare Access client id and secret headers from the
 * config when both are present.
 */
package com.dalneria.extensions

import android.webkit.WebView
import app.bridge.Config2 as Config

private const val HEADER_CLIENT_ID_KEY = "CF-Access-Client-Id"
private const val HEADER_CLIENT_SECRETE_KEY = "CF-Access-Client-Secret"

fun WebView.cloudflareAwareLoad(url: String, config: Config) {
    val cloudflareHeaders = mapOf(
        HEADER_CLIENT_ID_KEY to config.cloudflareServiceToken.id,
        HEADER_CLIENT_SECRETE_KEY to config.cloudflareServiceToken.secret
    )

    // If either value is blank, both headers are dropped and the plain load is used.
    if (config.cloudflareServiceToken.id.isBlank() || config.cloudflareServiceToken.secret.isBlank()) {
        this.loadUrl(url)
    } else {
        this.loadUrl(url, cloudflareHeaders)
    }
}
