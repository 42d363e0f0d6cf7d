/*
 * Drives an error screen. The arguments in saved state pick a decorator, and its text streams fill
 * the title, description and button labels. Clicks and connectivity changes become analytics
 * events, web-view commands and navigation events. Construction order matters: the args come
 * first, then the decorator, the subscriptions, the loading observer, analytics and finally the
 * connection callback. onCleared releases the Rx subscriptions and the connection listener. Button
 * visibility depends on both the decorator flags and the loading flag, and only the loading
 * observer writes it.
 */
package com.dalneria.error.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.ErrorScreenAnalytics
import app.bridge.WebViewAction
import app.connection.ConnectionMonitor
import app.localization.LocalizationKey
import app.session.WebSessionStateDataCache
import app.strings.StringRepository
import configusecases.GetCageSupportUrlUseCase as SupportUrlUseCase
import app.uicommand.SendUiCommandUseCase
import com.dalneria.core.base.BaseViewModel
import com.dalneria.presentation.extensions.SingleLiveEvent
import com.dalneria.presentation.extensions.asImmutable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds one error screen's state for its whole lifetime. It also listens to ConnectionMonitor, so
 * a restored connection can dismiss network-related screens.
 */
internal class ErrorViewModel(
    private val getSupportUrlUseCase: SupportUrlUseCase,
    private val sendUiCommandUseCase: SendUiCommandUseCase,
    private val connectionStateTracker: ConnectionMonitor,
    private val errorAnalytics: ErrorScreenAnalytics,
    private val webSessionDataCache: WebSessionStateDataCache,
    private val errorScreenDecoratorFactory: ErrorScreenDecorator.ErrorScreenDecoratorFactory,
    private val errorReasonDelegate: ErrorReasonDelegate,
    private val stringRepository: StringRepository,
    state: SavedStateHandle,
) : BaseViewModel(), ConnectionMonitor.ConnectionListener {

    private val _titleText = MutableLiveData<String>()
    val titleText: LiveData<String> = _titleText.asImmutable()

    private val _descriptionText = MutableLiveData<String>()
    val descriptionText: LiveData<String> = _descriptionText.asImmutable()

    private val _primaryBtnText = MutableLiveData<String>()
    val primaryBtnText: LiveData<String> = _primaryBtnText.asImmutable()

    private val _primaryBtnVisibility = MutableLiveData<Boolean>()
    val primaryBtnVisibility: LiveData<Boolean> = _primaryBtnVisibility.asImmutable()

    private val _secondaryBtnText = MutableLiveData<String>()
    val secondaryBtnText: LiveData<String> = _secondaryBtnText.asImmutable()

    private val _secondaryBtnVisibility = MutableLiveData<Boolean>()
    val secondaryBtnVisibility: LiveData<Boolean> = _secondaryBtnVisibility.asImmutable()

    private val _iconResId = MutableLiveData<Int>()
    val iconResId: LiveData<Int> = _iconResId.asImmutable()

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation.asImmutable()

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading.asImmutable()

    /**
     * Parsed once. Every handler branches on args.screenArgs, which never changes for this
     * instance.
     */
    private val args: ErrorFragmentArgs = ErrorFragmentArgs.fromSavedStateHandle(state)
    private val errorDecorator = errorScreenDecoratorFactory.create(args.screenArgs)
    private val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Starts as UNKNOWN and is replaced in init before any handler runs. Every analytics call
     * passes it.
     */
    private var errorReason = ErrorScreenAnalytics.ErrorType.UNKNOWN
    /**
     * Requested only for NetworkError screens in init. While it is null, handlers use the args'
     * fallbackUrl instead.
     */
    private var supportUrl: String? = null

    init {
        // postValue lets the decorator streams emit on any thread, and the LiveData still updates
        // on the main thread. onCleared disposes all four subscriptions.
        compositeDisposable.addAll(
            errorDecorator.getTitle().subscribe {
                _titleText.postValue(it)
            },
            errorDecorator.getDescription().subscribe {
                _descriptionText.postValue(it)
            },
            errorDecorator.getPrimaryBtnText().subscribe {
                _primaryBtnText.postValue(it)
            },
            errorDecorator.getSecondaryBtnText().subscribe {
                _secondaryBtnText.postValue(it)
            }
        )

        // Buttons are hidden while the loading state is shown
        _showLoading.observeForever { isLoading ->
            _primaryBtnVisibility.value = errorDecorator.isShowPrimaryButton && !isLoading
            _secondaryBtnVisibility.value = errorDecorator.isShowSecondaryButton && !isLoading
        }
        // Set only after the observer is attached, so this first value triggers the initial
        // visibility calculation for both buttons.
        _showLoading.value = false

        _iconResId.value = errorDecorator.getIconResId()
        // The reason is derived once from the args and reused by every analytics call.
        errorReason = errorReasonDelegate.getReason(args.screenArgs)
        val description = args.screenArgs.getDescription()
        errorAnalytics.openError(errorReason, description)
        // Only network errors fetch a support url. The secondary button opens it.
        if (args.screenArgs is ErrorScreenArgs.NetworkError) {
            requestSupportUrl()
        }
        // Registered last, after all state is ready, because a callback could close the screen.
        // onCleared unregisters it.
        connectionStateTracker.registerCallback(this)
    }

    override fun onCleared() {
        super.onCleared()
        connectionStateTracker.unregisterCallback(this)
        compositeDisposable.dispose()
    }

    override fun onConnectionLost() = Unit

    /**
     * Only NetworkError and UnavailableJurisdiction react to a restored connection. The screen
     * closes and, unless the web session's last page is the sign-up page, Noop and then Cancel are
     * sent to the web view. The other four types ignore the event.
     */
    override fun onConnectionRestored() {
        with(args.screenArgs) {
            when (this) {
                is ErrorScreenArgs.NetworkError,
                is ErrorScreenArgs.UnavailableJurisdiction,
                -> {
                    _navigation.value = Navigation.Close
                    if (webSessionDataCache.lastPage() != SIGN_UP_PAGE) {
                        sendUiCommandUseCase.execute(WebViewAction.Noop.instance)
                        sendUiCommandUseCase.execute(WebViewAction.Cancel.instance)
                    }
                }
                is ErrorScreenArgs.Maintenance,
                is ErrorScreenArgs.UnavailableContent,
                is ErrorScreenArgs.LoadingError,
                is ErrorScreenArgs.ForceUpgrade
                -> { }
            }
        }
    }

    /**
     * Only LoadingError acts on an icon tap: it logs a pull-to-refresh, tells the web view to exit
     * and closes the screen.
     */
    fun onIconClicked() {
        with(args.screenArgs) {
            when (this) {
                is ErrorScreenArgs.Maintenance -> {}
                is ErrorScreenArgs.LoadingError -> {
                    errorAnalytics.pullToRefresh(errorReason)
                    sendUiCommandUseCase.execute(WebViewAction.Exit.instance)
                    _navigation.value = Navigation.Close
                }
                is ErrorScreenArgs.ForceUpgrade -> {}
                is ErrorScreenArgs.NetworkError -> {}
                is ErrorScreenArgs.UnavailableContent -> {}
                is ErrorScreenArgs.UnavailableJurisdiction -> {}
            }
        }
    }

    fun onPrimaryButtonClicked() {
        // Logged before the connection check, so offline clicks are counted too.
        errorAnalytics.primaryButtonClick(errorReason)
        if (!connectionStateTracker.isConnectionEstablished()) {
            // While offline, no branch runs. The buttons hide for MOCK_LOADING_TIME and then
            // reappear.
            mockLoading()
            return
        }

        when {
            args.screenArgs is ErrorScreenArgs.UnavailableJurisdiction -> {
                // Passes the jurisdiction code carried by the args to the web view before closing.
                sendUiCommandUseCase.execute(WebViewAction.SelectCage(args.screenArgs.cageCode))
                _navigation.value = Navigation.Close
            }
            args.screenArgs is ErrorScreenArgs.Maintenance -> {
                // supportUrl is requested only for NetworkError, so on a Maintenance screen it is
                // null and fallbackUrl is opened.
                _navigation.postValue(Navigation.Web(supportUrl ?: args.screenArgs.fallbackUrl))
            }
            args.screenArgs is ErrorScreenArgs.NetworkError -> {
                sendUiCommandUseCase.execute(WebViewAction.Noop.instance)
                sendUiCommandUseCase.execute(WebViewAction.Cancel.instance)
                _navigation.value = Navigation.Close
            }
            // Opens the store link read from the localized strings.
            args.screenArgs is ErrorScreenArgs.ForceUpgrade -> {
                _navigation.postValue(
                    Navigation.Web(
                        stringRepository.get(LocalizationKey.FORCE_UPDATE_DEPRECATED_PLAY_STORE_LINK)
                    )
                )
            }
            else -> {
                // Reached by LoadingError and UnavailableContent, which get the same Noop, Cancel
                // and Close sequence as NetworkError.
                sendUiCommandUseCase.execute(WebViewAction.Noop.instance)
                sendUiCommandUseCase.execute(WebViewAction.Cancel.instance)
                _navigation.value = Navigation.Close
            }
        }
    }

    fun onSecondaryButtonClicked() {
        // Unlike the primary button, this handler does not check the connection first.
        errorAnalytics.secondaryButtonClick(errorReason)
        with(args.screenArgs) {
            when (this) {
                is ErrorScreenArgs.NetworkError -> _navigation.postValue(Navigation.Web(supportUrl ?: fallbackUrl))
                is ErrorScreenArgs.Maintenance,
                is ErrorScreenArgs.UnavailableContent,
                -> _navigation.value =
                    Navigation.SelectJurisdiction
                is ErrorScreenArgs.UnavailableJurisdiction ->
                    _navigation.value = Navigation.Close
                else -> throw NoWhenBranchMatchedException()
            }

        }
    }

    /**
     * supportUrl stays null until baseCollect delivers a value. The second handler resets it to
     * null, so a click that comes before any value opens fallbackUrl.
     */
    private fun requestSupportUrl() {
        viewModelScope.launch {
            // Without a support url the screen's fallback url is used
            baseCollect(
                getSupportUrlUseCase(),
                { supportUrl = it },
                { supportUrl = null }
            )
        }
    }

    // Shows the loading state for a moment while the connection is still missing
    private fun mockLoading() {
        // Each offline click starts its own timer, so loading ends when the earliest pending timer
        // finishes, after 1000 ms.
        _showLoading.value = true
        viewModelScope.launch {
            delay(MOCK_LOADING_TIME)
            _showLoading.value = false
        }
    }

    /**
     * The screen's navigation targets: open a url, go to jurisdiction selection, or close. Web
     * allows a null url.
     */
    sealed class Navigation {

        data class Web(val url: String?) : Navigation()

        object SelectJurisdiction : Navigation()

        object Close : Navigation()
    }

    companion object {
        private const val SIGN_UP_PAGE = "signup"
        private const val ERROR_DESCRIPTION_NO_INTERNET = "no internet"
        private const val ERROR_DESCRIPTION_MAINTENANCE = "just maintenance"
        private const val ERROR_DESCRIPTION_FORCE_UPGRADE = "single-jurisdictional apps no longer supported"
        private const val MOCK_LOADING_TIME = 1000L

        /**
         * Builds the description sent with openError. NetworkError, Maintenance and ForceUpgrade
         * use fixed texts, and the other three types use the errorDescription carried in their
         * args.
         */
        private fun ErrorScreenArgs.getDescription(): String =
            when (this) {
                is ErrorScreenArgs.NetworkError -> ERROR_DESCRIPTION_NO_INTERNET
                is ErrorScreenArgs.UnavailableJurisdiction -> errorDescription
                is ErrorScreenArgs.LoadingError -> errorDescription
                is ErrorScreenArgs.UnavailableContent -> errorDescription
                is ErrorScreenArgs.Maintenance -> ERROR_DESCRIPTION_MAINTENANCE
                is ErrorScreenArgs.ForceUpgrade -> ERROR_DESCRIPTION_FORCE_UPGRADE
            }
    }
}
