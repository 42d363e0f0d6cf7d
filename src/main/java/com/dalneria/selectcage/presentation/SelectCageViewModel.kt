/*
 * Backs a screen that lists jurisdictions ("cages"), marks the one currently stored and switches
 * the stored cage code when another is picked. Construction logs, sends an analytics event,
 * registers for connection changes, starts the first list fetch and loads the localized title and
 * header. It then listens for web view commands that can re-fetch the list or select a cage.
 * cageClicked relies on the loaded _cageList to know which cage is current and which codes are
 * valid. The newCageClicked flag decides in onCleared whether prefill params are cleared, and the
 * connection callback is released there too.
 */
package com.dalneria.selectcage.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.analytics2.DefaultParamsTracker
import app.analytics2.JurisdictionEvents
import app.analytics2.JurisdictionEvents.JurisdictionParamEvent
import app.bridge.WebViewAction
import app.connection.ConnectionMonitor
import app.localization.LocalizationKey
import app.logging.LogLevel2
import app.logging.LogTag
import app.logging.Logger
import app.strings.StringRepository

import com.dalneria.casino.BuildConfig
import com.dalneria.core.base.BaseViewModel
import com.dalneria.core.model.AppBrand
import com.dalneria.crash.MonitoringAttributeManager
import com.dalneria.di.qualifiers.Brand
import com.dalneria.domain.prefill.ClearPrefillParamsUseCase
import com.dalneria.domain.usecases.GetUiCommandUseCase
import com.dalneria.navigation.usecases.ClearNavigationItemsCacheUseCase
import com.dalneria.portallogs.domain.usecases.UpdateDBLogsCageUseCase
import com.dalneria.presentation.extensions.SingleLiveEvent
import com.dalneria.presentation.extensions.asImmutable
import com.dalneria.selectcage.domain.UpdateCageCodeUseCase
import com.dalneria.selectcage.domain.exception.PortalIsNotAvailableException

import configusecases.FetchCagesUseCase
import configusecases.GetCageKeyUseCase
import configusecases.RollbackCageKeyUseCase

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelectCageViewModel(
    internal val updateCageCodeUseCase: UpdateCageCodeUseCase,
    internal val clearNavigationItemsCacheUseCase: ClearNavigationItemsCacheUseCase,
    private val getCageKeyUseCase: GetCageKeyUseCase,
    internal val rollbackCageKeyUseCase: RollbackCageKeyUseCase,
    private val clearPrefillParamsUseCase: ClearPrefillParamsUseCase,
    private val connectionStateTracker: ConnectionMonitor,
    getUiCommandUseCase: GetUiCommandUseCase,
    private val updateDBLogsUseCase: UpdateDBLogsCageUseCase,
    private val jurisdictionAnalytics: JurisdictionEvents,
    private val monitoringAttributeManager: MonitoringAttributeManager,
    internal val logger: Logger,
    private val fetchCagesUseCase: FetchCagesUseCase,
    private val stringRepository: StringRepository,
    private val singleAppAnalytics: DefaultParamsTracker,
    @Brand internal val brand: AppBrand,
) : BaseViewModel(), ConnectionMonitor.ConnectionListener {

    /**
     * Set only after a successful fetch, and a Noop web view command retries the fetch only while
     * this is still false.
     */
    private var cagesFetched = false

    private val _cageList = MutableLiveData<List<CageListItem>>()
    val cageList: LiveData<List<CageListItem>> = _cageList.asImmutable()
    private val _isLoading = MutableLiveData<LoadingState>()
    val isLoading: LiveData<LoadingState> = _isLoading.asImmutable()
    private val _titleText = MutableLiveData<String>()
    val titleText: LiveData<String> = _titleText.asImmutable()
    private val _headerText = MutableLiveData<String>()
    val headerText: LiveData<String> = _headerText.asImmutable()
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation.asImmutable()

    private val _updateWidgets = SingleLiveEvent<Unit>()
    val updateWidgets: LiveData<Unit> = _updateWidgets.asImmutable()

    init {
        logger.log(LogLevel2.Debug, LogTag.NAVIGATION, "Select cage fragment is opened")
        // Runs in its own coroutine so the rest of init does not wait for getCageKeyUseCase before
        // the list fetch starts.
        viewModelScope.launch {
            jurisdictionAnalytics.openJurisdictionList(
                JurisdictionParamEvent.Jurisdiction(getCageKeyUseCase.invoke().value),
            )
        }
        // Paired with unregisterCallback in onCleared, so both calls must stay together.
        connectionStateTracker.registerCallback(this)
        fetchJurisdictionsList(isRefreshing = false)

        viewModelScope.launch {
            _titleText.postValue(stringRepository.getFromDb(LocalizationKey.ANDROID_CHOOSE_LOCATION))
            _headerText.postValue(
                stringRepository.getFromDb(LocalizationKey.ANDROID_GAMEPLAY_ALLOWED_JURISDICTION),
            )
            // Collects for the life of viewModelScope. Exit forces a refreshing fetch, and
            // SelectCage goes through the same path as a tap on a row. Other actions are ignored.
            getUiCommandUseCase().collect {
                it.list.forEach { action ->
                    when (action) {
                        is WebViewAction.Noop -> {
                            if (!cagesFetched) fetchJurisdictionsList(false)
                        }

                        is WebViewAction.Exit -> {
                            fetchJurisdictionsList(true)
                        }

                        is WebViewAction.SelectCage -> {
                            cageClicked(action.cageCode)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    internal fun fetchJurisdictionsList(isRefreshing: Boolean) {
        // Assigned with .value rather than postValue, so this must be called on the main thread.
        _isLoading.value = LoadingState(true, isRefreshing)
        viewModelScope.launch {
            // Read once before collecting, so every emission of the cages flow marks its selected
            // item against this same code.
            val currentJurisdictionCode = getCageKeyUseCase.invoke().value
            // Entries are sorted by ascending order, so orders 2 and 1 show the order-1 entry
            // first. anotherApp is true whenever the subtitle differs from brand.name, and
            // isSelected is true only for the key equal to the current code.
            fetchCagesUseCase().collect { result ->
                result.fold(
                    onSuccess = { cagesList ->
                        _isLoading.value = LoadingState(false, false)
                        _cageList.postValue(
                            cagesList.toList().sortedBy { (_, value) -> value.order }
                                .map { (key, value) ->
                                    CageListItem(
                                        code = key.value,
                                        title = value.title,
                                        brandName = value.subtitle,
                                        anotherApp = value.subtitle != brand.name,
                                        isSelected = key.value == currentJurisdictionCode,
                                        link = value.link,
                                    )
                                },
                        )
                        cagesFetched = true
                    },
                    onFailure = {
                        logger.log(LogLevel2.Error, LogTag.FIREBASE, it.message.orEmpty(), it)
                        _navigation.value =
                            Navigation.ListLoadingError(it.message ?: "missing")
                        viewModelScope.launch {
                            // The error navigation goes out at once, but the spinner stays visible
                            // for CLOSE_LOADING_DELAY_MS before it is hidden.
                            delay(CLOSE_LOADING_DELAY_MS)
                            _isLoading.value = LoadingState(false, false)
                        }
                    },
                )
            }
        }
    }

    /**
     * Once true, it stays true for the life of this ViewModel, even if the switch later fails.
     */
    private var newCageClicked: Boolean = false

    fun cageClicked(newCageCode: String) {
        jurisdictionAnalytics.openJurisdictionSwitchting(
            JurisdictionParamEvent.NewJurisdiction(newCageCode),
        )
        monitoringAttributeManager.jurisdictionId = newCageCode

        // Null when the list has not loaded yet or no item is marked selected.
        val cageKey = _cageList.value?.firstOrNull { it.isSelected }?.code
        // Picking the cage that is already selected only closes the screen, and no update use case
        // runs.
        if (cageKey == newCageCode) {
            _navigation.postValue(Navigation.NavigateBackToMain)
            jurisdictionAnalytics.jurisdictionClose()
            return
        }

        // The code must be in the loaded list, including codes sent by a web view SelectCage
        // action. Otherwise nothing changes.
        val newCage = _cageList.value?.firstOrNull { it.code == newCageCode }
            ?: return logger.log(LogLevel2.Error, LogTag.CONFIG, "cage $newCageCode is not presented in the list")

        // Set before the launch so that onCleared skips clearing prefill params even when the
        // switch fails.
        newCageClicked = true
        // On failure the stored cage key is rolled back to the previously selected one
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            viewModelScope.launch {
                // When no item was selected, the rollback receives an empty string.
                rollbackCageKeyUseCase(cageKey ?: "")
                logger.log(LogLevel2.Verbose, LogTag.CONFIG, "Rolled back cage code in repository to $cageKey")
            }
            logger.log(LogLevel2.Error, LogTag.HTTP_ERROR, "An error happened while updating cageCode to $newCageCode", e)
            // For an unavailable portal the spinner is kept for CLOSE_LOADING_DELAY_MS and the
            // screen shows the cage's title, code and the exception message. Any other error hides
            // the spinner at once.
            if (e is PortalIsNotAvailableException) {
                viewModelScope.launch {
                    delay(CLOSE_LOADING_DELAY_MS)
                    _isLoading.postValue(LoadingState(false))
                }
                _navigation.postValue(
                    Navigation.CageIsUnavailableScreen(
                        newCage.title,
                        newCage.code,
                        e.message,
                    ),
                )
            } else {
                _isLoading.postValue(LoadingState(false))
            }
        }
        // The code update and the navigation cache clear must both finish on IO before widgets
        // refresh and the main screen is requested. Anything thrown in this block goes to
        // exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            _isLoading.postValue(LoadingState(true))
            withContext(Dispatchers.IO) {
                updateCageCodeUseCase(newCageCode)
                clearNavigationItemsCacheUseCase()
            }
            _updateWidgets.postValue(Unit)
            _navigation.postValue(Navigation.MainScreen)
            // Runs after MainScreen is posted, so a failure here still reaches the rollback
            // handler even though navigation was already sent.
            updateDBLogsUseCase()

            // Single-app builds also record the new code as the default jurisdiction parameter for
            // analytics.
            if (BuildConfig.IS_SINGLE_APP) singleAppAnalytics.setDefaultJurisdiction(newCageCode)
        }
    }

    /**
     * The analytics event uses the cageKey passed in with the link, not the stored selection, and
     * the stored cage code is left unchanged.
     */
    fun linkClicked(link: String, cageKey: String) {
        jurisdictionAnalytics.openJurisdictionLink(
            JurisdictionParamEvent.NewJurisdiction(cageKey),
        )
        _navigation.postValue(Navigation.WebView(link))
    }

    override fun onCleared() {
        super.onCleared()
        // Prefill params are cleared only when the screen closes without a switch to a different
        // cage having started.
        if (!newCageClicked) clearPrefillParamsUseCase()
        connectionStateTracker.unregisterCallback(this)
    }

    /**
     * One-off destinations and dialogs posted through _navigation for the screen to act on.
     */
    sealed class Navigation {
        object MainScreen : Navigation()
        data class CageIsUnavailableScreen(
            val cageName: String,
            val cageCode: String,
            val description: String,
        ) : Navigation()

        data class WebView(val url: String) : Navigation()
        object NetworkErrorScreen : Navigation()
        data class ListLoadingError(val description: String) : Navigation()
        object NavigateBackToMain : Navigation()
    }

    /**
     * isRefreshing defaults to false, and only fetchJurisdictionsList(true) (the Exit command)
     * sets it.
     */
    class LoadingState(val isLoading: Boolean, val isRefreshing: Boolean = false)

    /**
     * Any connection loss while this ViewModel is registered sends the network error screen,
     * whatever load is in progress.
     */
    override fun onConnectionLost() {
        _navigation.postValue(Navigation.NetworkErrorScreen)
    }

    override fun onConnectionRestored() {
        // Do nothing
    }

    companion object {
        /**
         * Used as the delay before the spinner is hidden, both after a list load failure and after
         * a portal-unavailable failure.
         */
        private const val CLOSE_LOADING_DELAY_MS = 1500L
    }
}
