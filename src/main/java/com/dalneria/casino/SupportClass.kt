package com.dalneria.casino

import android.net.Uri
import app.bridge.Config2

/**
 * Decides where a URL that a WebView is about to open goes.
 */
object SupportClass {

    /**
     * Returns "mail" for mailto links, "closegame" for the game page's close link,
     * "external_browser" for links that ask for the browser, "internal" for pages of the portal's
     * or the config's own hosts, and "external" for every other link.
     */
    @JvmStatic
    fun handleUrl(url: String, config: Config2): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        return when {
            scheme == "mailto" -> "mail"
            url.contains(CLOSE_GAME, ignoreCase = true) -> "closegame"
            uri.isHierarchical && uri.getQueryParameter(EXTERNAL_BROWSER).toBoolean() -> "external_browser"
            scheme != "http" && scheme != "https" -> "external"
            isOwnHost(uri.host, config) -> "internal"
            else -> "external"
        }
    }

    private fun isOwnHost(host: String?, config: Config2): Boolean {
        if (host.isNullOrEmpty()) return false
        val own = listOf(config.portalUrl, config.baseUrl, config.api?.portalBaseUrl)
            .mapNotNull { it?.let { url -> Uri.parse(url).host?.removePrefix("www.") } }
        val bare = host.removePrefix("www.")
        return own.any { bare == it || bare.endsWith(".$it") }
    }

    private const val CLOSE_GAME = "closegame"
    private const val EXTERNAL_BROWSER = "external_browser"
}
