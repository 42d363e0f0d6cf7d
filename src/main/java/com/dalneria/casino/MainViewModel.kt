/*
 * Turns MainActivity's requests into UI commands: deep links and http URLs become WebViewAction
 * commands sent through SendUiCommandUseCase, and close requests fire a single-delivery event.
 */
package com.dalneria.casino

import android.net.Uri
import androidx.lifecycle.LiveData
import app.bridge.WebViewAction
import com.dalneria.core.base.BaseViewModel
import com.dalneria.presentation.extensions.SingleLiveEvent
import com.dalneria.presentation.extensions.asImmutable
import javax.inject.Inject
import app.uicommand.SendUiCommandUseCase

class MainViewModel
@Inject
constructor(
    private val sendUiCommandUseCase: SendUiCommandUseCase,
) : BaseViewModel() {
    private val _closeApp = SingleLiveEvent<Unit>()
    val closeApp: LiveData<Unit> = _closeApp.asImmutable()

    fun onDeeplinkOpen(deepLink: Uri) {
        sendUiCommandUseCase.execute(
            WebViewAction.OpenDeepLink(
                deepLink.scheme,
                deepLink.query,
            ),
        )
    }

    fun closeApp() {
        // Observed by MainActivity.onCloseApp.
        _closeApp.value = Unit
    }

    fun loadUrl(url: String) {
        sendUiCommandUseCase.execute(WebViewAction.LoadUrlInWebView(url))
    }
}
