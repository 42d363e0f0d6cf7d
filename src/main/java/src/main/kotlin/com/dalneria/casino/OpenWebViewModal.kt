/*
 * Reads chosen sessionStorage entries from the main web view one at a time, then navigates to the
 * web view modal with them, the action's URL and identifier, and the container's top.
 */
package com.dalneria.casino

import androidx.navigation.fragment.findNavController
import app.bridge.WebViewAction
import com.dalneria.extensions.safelyNavigate
import com.dalneria.presentation.model.SessionStorageData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

@Suppress("MoveLambdaOutsideParentheses", "unused")
suspend fun HomeFragment.openWebViewModal(cmd: WebViewAction) {
    // Copies each requested sessionStorage entry of the main web view into the modal's data.
    val sessionStorage = LinkedHashMap<String, String>()
    // The action must be OpenWebViewInModal; any other type throws on this cast.
    for (key in (cmd as WebViewAction.OpenWebViewInModal).sessionStorageKeys) {
        // Suspends until the page answers; evaluateJavascript returns JSON text, so a missing key
        // arrives as null and found values keep their quotes.
        val value = suspendCoroutine<String?> { continuation ->
            mainWebView.evaluateJavascript("javascript:window.sessionStorage.getItem(${JSONObject.quote(key)})") { data ->
                continuation.resume(data?.takeIf { it != "null" })
            }
        }
        if (value != null) {
            sessionStorage[key] = value
        }
    }
    // Runs only after every key is read; LinkedHashMap keeps the requested key order.
    findNavController().safelyNavigate(
        HomeFragmentDirections.actionHomeToWebViewModal(
            cmd.url,
            binding.contentHome.mainWebviewContainer.top,
            SessionStorageData(sessionStorage),
            cmd.identifier
        )
    )
}
