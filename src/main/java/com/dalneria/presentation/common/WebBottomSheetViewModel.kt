/*
 * Reports a web bottom sheet's opening and closing to the portal event bus and closes the sheet
 * when told to. Building the model sends an opened event tagged with the identifier from the
 * saved-state arguments and starts collecting UI commands. A CloseWebViewInModal command stores
 * its redirect URL and posts Close. closeBottomSheetEvent sends that URL, or null if no close
 * command came first.
 */
package com.dalneria.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bridge.WebViewAction
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger
import app.portal.PortalEventSender
import com.cyroro.domain.model.PublishRSIEventNew
import com.dalneria.core.base.BaseViewModel
import com.dalneria.domain.rsieventbus.HandleRSIEventUseCase
import com.dalneria.domain.usecases.GetUiCommandUseCase
import com.dalneria.presentation.extensions.asImmutable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WebBottomSheetViewModel(
    getUiCommandUseCase: GetUiCommandUseCase,
    private val handleRSIEventUseCase: HandleRSIEventUseCase,
    private val logger: Logger,
    private val publishEventUseCase: PortalEventSender,
    state: SavedStateHandle
) : BaseViewModel() {

    sealed class Navigation {
        object Close : Navigation()
    }
    private val _navigation = MutableLiveData<Navigation>()
    val navigation: LiveData<Navigation> = _navigation.asImmutable()

    /**
     * Arguments are read once from SavedStateHandle during construction, and identifier is first
     * resolved inside init.
     */
    private val args = WebViewBottomSheetArgs.fromSavedStateHandle(state)
    private val identifier by lazy { args.identifier }

    /**
     * Written by the collector and read by closeBottomSheetEvent; the newest close command
     * overwrites earlier values.
     */
    private var closeRedirectedUrl: String? = null

    init {
        // Close the sheet when a close-in-modal command arrives, remembering its redirect URL
        viewModelScope.launch {
            getUiCommandUseCase.invoke().collect { uiCommands ->
                uiCommands.list.firstOrNull { it is WebViewAction.CloseWebViewInModal }?.let { uiCommand ->
                    closeRedirectedUrl = (uiCommand as WebViewAction.CloseWebViewInModal).redirectUrl
                    // Posts that arrive before the main thread runs are merged, so observers see
                    // only the newest value.
                    _navigation.postValue(Navigation.Close)
                }
            }
        }
        openedViewModelEvent()
    }

    private fun openedViewModelEvent() {
        publishEventUseCase.send(
            PortalEventSender.SendEventArgs(
                PublishRSIEventNew.BottomSheetModalOpened(
                    type = "RSIEventBus.eventTypes.BOTTOM_SHEET_MODAL_OPENED",
                    value = PublishRSIEventNew.BottomSheetModalOpened.Payload(identifier = identifier)
                )
            )
        )
    }

    /**
     * Uses the same identifier as the opened event.
     */
    fun closeBottomSheetEvent() {
        publishEventUseCase.send(
            PortalEventSender.SendEventArgs(
                PublishRSIEventNew.BottomSheetModalClosed(
                    type = "RSIEventBus.eventTypes.BOTTOM_SHEET_MODAL_CLOSED",
                    value = PublishRSIEventNew.BottomSheetModalClosed.Payload(identifier = identifier, redirectUrl = closeRedirectedUrl)
                )
            )
        )
    }

    fun postMassage(message: String) {
        // The raw message is logged before it is handed on unparsed.
        logger.log(LogLevel.Local, LogTag.RECEIVED_EVENT, message)
        handleRSIEventUseCase.invoke(message)
    }

}
