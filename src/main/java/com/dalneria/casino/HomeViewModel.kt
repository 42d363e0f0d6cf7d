/*
 * Drives the main screen that hosts the web portal and a side navigation drawer, exposing its
 * state to the UI through read-only LiveData. On creation it collects the alert queue and UI
 * command flows and, unless saved state says the screen is being restored, loads the portal URL
 * once with prefill parameters. onStart then fetches server time, navigation and loyalty colours,
 * unless the force-upgrade screen is enabled; onConnectionRestored repeats the first two. Side
 * menu items live in one master list that every handler replaces with edited copies before calling
 * updateSideMenuItems, which filters the list and publishes it. System update handling disables
 * buttons, may open a maintenance screen and polls until the notice is no longer due.
 */
package com.dalneria.casino

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.braintreepayments.api.UserCanceledException
import com.braintreepayments.api.VenmoAccountNonce
import com.cyroro.domain.model.AppEvent
import com.cyroro.domain.model.PublishRSIEventNew
import com.cyroro.domain.model.notification.Action
import com.cyroro.domain.model.notification.Notification
import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.core.base.BaseViewModel
import com.dalneria.data.sharing.BetslipShareData
import com.dalneria.domain.account.AccountServiceFactory
import com.dalneria.domain.configuration.usecases.GetSystemUpdateUseCase
import com.dalneria.domain.prefill.InjectPrefillParamsUseCase
import com.dalneria.domain.usecases.GetUiCommandUseCase
import com.dalneria.domain.usecases.LoadImageUseCase
import com.dalneria.domain.usecases.SaveImageIntoDirUseCase
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalneria.mapper.NavigationUiMapper
import com.dalneria.model.NavigationItemUi
import com.dalneria.model.NavigationUi
import com.dalneria.navigation.usecases.GetNavigationItemsUseCase
import com.dalneria.presentation.extensions.SingleLiveEvent
import com.dalneria.presentation.extensions.asImmutable
import com.dalneria.presentation.extensions.clearAndAddAll
import com.dalneria.utils.stackTraceToPortalLogs
import app.bridge.RsiEvent
import app.bridge.SystemUpdate
import app.bridge.WebViewAction
import app.bridge.AnalyticsEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.Date
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.analytics2.NavigationEvent2 as NavigationEvent
import app.analytics2.SideMenuEvents
import app.analytics2.BetslipShareEvents
import app.analytics2.DefaultParamsTracker
import app.analytics2.UserLoginTracker
import errorlogging.ErrorLogger
import app.notification.AlertUseCase
import app.notification.NotificationUseCase
import configusecases.GetCageKeyUseCase
import configusecases.GetPortalUrlUseCase
import app.deeplink.DeeplinkListener
import app.portal.PortalEventSender
import app.uicommand.SendUiCommandUseCase
import app.session.UserSessionDataSource
import app.session.WebSessionStateDataCache
import app.configuration.ConfigurationServiceFactory
import app.logging.Logger
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.time2.TimeOffset

class HomeViewModel(
    /** Presents state storage */
    private val savedStateHandle: SavedStateHandle,
    private val accountServiceFactory: AccountServiceFactory,
    /** Use case for actions with alerts and show */
    private val removeShownNotificationUseCase: NotificationUseCase,
    getNotificationToDisplayUseCase: AlertUseCase,
    /** Use case for get system update property */
    private val getSystemUpdateUseCase: GetSystemUpdateUseCase,
    /** Use case for actions with navigation */
    private val getNavigationItemsUseCase: GetNavigationItemsUseCase,
    /** Use case for actions with portal url */
    private val getPortalUrlUseCase: GetPortalUrlUseCase,
    /** Use case for load image */
    private val loadImageUseCase: LoadImageUseCase,
    /** Use case for save image into dir */
    private val saveImageIntoDirUseCase: SaveImageIntoDirUseCase,
    /** Use case to get ui command */
    getUiCommandUseCase: GetUiCommandUseCase,
    /** Use case for prefill params */
    private val injectPrefillParamsUseCase: InjectPrefillParamsUseCase,
    /** Collector for main analytics */
    private val mainAnalytics: UserLoginTracker,
    /** Collector for social media analytics */
    private val socialMediaAnalytics: BetslipShareEvents,
    /** Use case for actions with ui commands */
    private val sendUiCommandUseCase: SendUiCommandUseCase,
    /** Logger */
    private val logger: Logger,
    private val userSessionDataSource: UserSessionDataSource,
    /** Web session check provider */
    private val webSessionStateDataCache: WebSessionStateDataCache,
    private val configurationServiceFactory: ConfigurationServiceFactory,
    /** Firebase remote config */
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val buildConfigProvider: BuildConfigProvider,
    /** Map navigation data to ui */
    private val navigationUiMapper: NavigationUiMapper,
    /** Collector for side menu analytics */
    private val sideMenuAnalytics: SideMenuEvents,
    /** Collector for single app events */
    private val singleAppAnalytics: DefaultParamsTracker,
    private val getCageKeyUseCase: GetCageKeyUseCase,
    private val publishEventUseCase: PortalEventSender,
    private val deepLinkHandler: DeeplinkListener,
) : BaseViewModel() {

    // Holds the Rx subscriptions for server time and loyalty colours; onCleared clears it so
    // results stop arriving once the ViewModel is gone.
    private val compositeDisposable = CompositeDisposable()

    // Null means no alert is shown: notificationDismissed sets it to null, and onOrientation posts
    // it again only when it is not null.
    private val _notificationLiveData = SingleLiveEvent<Notification?>()
    val notificationLiveData = _notificationLiveData.asImmutable()

    private val _isEnabledButtons = MutableLiveData<Boolean>()
    val isEnabledButtons = _isEnabledButtons.asImmutable()

    private val _navigationItems = MutableLiveData<NavigationUi>()
    val navigationItems = _navigationItems.asImmutable()

    private val _sideNavigationItems = MutableLiveData<List<NavigationItemUi>>()
    val sideNavigationItems = _sideNavigationItems.asImmutable()

    private val _shareFile = SingleLiveEvent<BetslipShareData?>()
    val shareFile = _shareFile.asImmutable()

    private val _evaluateScript = SingleLiveEvent<String>()
    val evaluateScript = _evaluateScript.asImmutable()

    private val _closeErrorScreen = SingleLiveEvent<Unit>()
    val closeErrorScreen = _closeErrorScreen.asImmutable()

    private val _uiCommandLiveData = SingleLiveEvent<List<WebViewAction>>()
    val uiCommandLiveData = _uiCommandLiveData.asImmutable()

    private val _initAuth = SingleLiveEvent<AnalyticsEvent>()
    val initAuth = _initAuth.asImmutable()

    private val _screenState = MutableLiveData<ScreenState>()
    val screenState = _screenState.asImmutable()

    private val _portalUrl = MutableLiveData<String>()
    val portalUrl = _portalUrl.asImmutable()

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation = _navigation.asImmutable()

    // Remembers the running navigation fetch so fetchNavigationConfiguration can skip a call while
    // one is active.
    private var fetchNavigationJob: Job? = null

    // Unfiltered master list from the last navigation response, holding selection and prize
    // counters. Handlers replace its contents with copies, and filterSideNavigation derives the
    // published list from it, so the dev settings entry never enters it.
    private val mSideMenuItems = ArrayList<NavigationItemUi>()

    // Web session
    @Volatile private var _isPageLoaded = false

    // An input to each item's shouldShow filter; only onOrientation changes it.
    private var isPortraitMode = true

    // True from onSystemUpdate until the update check fails or a notice is no longer due. While it
    // is set, further onSystemUpdate calls return early and page loads do not emit the PageLoaded
    // auth event.
    @Volatile private var isSystemUpdate = false

    // Loyalty
    private var _loyaltyTokenAmount = 0
    // Added to _loyaltyTokenAmount by updateTotalAmount to give the counter shown on prizeCounter
    // items.
    private var _customTokenAmount = 0

    private val _loyaltyLevelColorItems = MutableLiveData<List<LoyaltyLevelColorItem>>()
    val loyaltyLevelColorItems = _loyaltyLevelColorItems.asImmutable()

    init {
        // Each alert the queue emits becomes the current notification; the next one arrives only
        // after notificationDismissed moves the queue on.
        getNotificationToDisplayUseCase.repository.queue
            .onEach {
                _notificationLiveData.value = it
            }
            .launchIn(viewModelScope)

        // Pushes every command list from the flow to the WebView observer as it arrives.
        getUiCommandUseCase()
            .onEach { commandsList ->
                _uiCommandLiveData.value = commandsList.list
            }
            .launchIn(viewModelScope)

        // savedState() stores true under this key. When it is set, the portal URL is not loaded
        // again and the open log is skipped.
        val savedState: Boolean? = savedStateHandle[RESTORE_STATE_KEY]
        if (savedState != true) {
            getPortalUrlUseCase()
                .onEach { config ->
                    if(_portalUrl.value != null) return@onEach

                    val portalUrlToLoad = injectPrefillParamsUseCase(config)
                    logger.log(LogLevel.Debug, LogTag.WEB_VIEW_LOAD, "Loading portal url: $portalUrlToLoad")
                    _portalUrl.postValue(portalUrlToLoad)
                }
                .catch {
                    ErrorLogger.d(it)
                }
                .launchIn(viewModelScope)

            logger.log(LogLevel.Debug, LogTag.NAVIGATION, "Main screen is opened")
        }

        // Only single-app builds read the cage key, using its value as the default jurisdiction
        // for analytics.
        if (BuildConfig.IS_SINGLE_APP) {
            viewModelScope.launch {
                val cageKeyDto = getCageKeyUseCase.invoke()
                singleAppAnalytics.setDefaultJurisdiction(cageKeyDto.value)
            }
        }
    }

    /**
     * Function fetches the colors and posts an ordered list describing the
     * tier colors associated to each loyalty level
     */
    private fun fetchLoyaltyColorConfiguration() {
        // Maps each response entry to a LoyaltyLevelColorItem in the order received. A failure is
        // logged and tracked as NavigationInitFailed, with no retry and no list posted.
        compositeDisposable.add(configurationServiceFactory
            .getLoyaltyLevelColors()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { navLoyaltyLevelColorsResponseList ->
                navLoyaltyLevelColorsResponseList.map { navLoyaltyLevelColorResponse ->
                    LoyaltyLevelColorItem(
                        navLoyaltyLevelColorResponse.appColor,
                        navLoyaltyLevelColorResponse.textColor,
                        navLoyaltyLevelColorResponse.minLevel,
                        navLoyaltyLevelColorResponse.maxLevel
                    )
                }
            }
            .subscribe(
                { list ->
                    _loyaltyLevelColorItems.postValue(list)
                }
            ) { throwable ->
                logger.log(
                    LogLevel.Debug,
                    LogTag.ACTION,
                    "Something failed when initialising loyaltyLevelColors conf: ${throwable.stackTraceToPortalLogs()}"
                )
                mainAnalytics.analyticsController.track(
                    NavigationEvent.NavigationInitFailed()
                )
            })
    }
    
    /**
     * Get navigation items from server
     * Does nothing while a previous fetch is still active
     */
    private fun fetchNavigationConfiguration() {
        // Returns while a fetch is running, so repeated onStart or onConnectionRestored calls do
        // not stack requests.
        if (fetchNavigationJob?.isActive == true) return

        // Each value from the portal URL flow starts another navigation fetch, merged with any
        // fetch still running.
        fetchNavigationJob = viewModelScope.launch {
            getPortalUrlUseCase()
                .flatMapMerge {
                    baseCollect(
                        getNavigationItemsUseCase(),
                        { navigationResponse ->
                            val uiModel = navigationUiMapper.mapFromDomain(navigationResponse)
                            // The new items come without the current token total, so
                            // updateTotalAmount reapplies it and publishes the filtered list.
                            mSideMenuItems.clearAndAddAll(uiModel.sideNavigation)
                            _navigationItems.postValue(uiModel)
                            updateTotalAmount()
                        },
                        { exception ->
                            handleError(exception)
                            // Cancelling its own job on error stops the portal URL collection and
                            // leaves the job inactive, so a later call can start a fresh fetch.
                            fetchNavigationJob?.cancel(exception.message ?: "", exception)
                        },
                    )
                }
                .collect()
        }
    }

    /**
     * Get server time from account api
     */
    private fun fetchServerTime() {
        if (BuildConfig.HAS_VELVETEC) {
            // Only builds with HAS_VELVETEC fetch server time. The retry predicate resubmits only
            // on IOException while the retry count is below ERROR_RETRY_COUNT, so at most three
            // attempts are made.
            compositeDisposable.add(
                accountServiceFactory.getTime()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry { i: Int, e: Throwable -> i < ERROR_RETRY_COUNT && e is IOException }
                    .subscribe(
                        { (date, serverTimeOffset) ->
                            // server time offset in hours
                            val serverTimeOffsetHrs =
                                (serverTimeOffset / MILLISECONDS_TO_HOURS).roundToLong()
                                    .toDouble()

                            // server time offset minus the local clock's lead over server time, in hours
                            val preciseServerOffsetHrsRounded =
                                ((serverTimeOffsetHrs -
                                        ((Date().time - date.time) /
                                                MILLISECONDS_TO_HOURS)) * MILLISECONDS_TO_SECONDS).roundToLong() /
                                        MILLISECONDS_TO_SECONDS

                            // Worked example: a serverTimeOffset of 7,200,000 ms gives 2.0 hours.
                            // If the local clock leads the returned date by 1,800,000 ms (0.5 h),
                            // the precise value is 1.5, and hoursOffset becomes (1.5 − 2.0)
                            // rounded to three decimals, which is −0.5. So the server offset
                            // cancels out, and hoursOffset is minus the local clock's lead in
                            // hours, including request latency.
                            TimeOffset.hoursOffset = ((preciseServerOffsetHrsRounded -
                                    serverTimeOffsetHrs) * MILLISECONDS_TO_SECONDS).roundToLong() /
                                    MILLISECONDS_TO_SECONDS
                        },
                        {
                            // Reached once retries are used up or the error is not an IOException;
                            // TimeOffset keeps its previous value.
                            mainAnalytics.analyticsController.track(
                                NavigationEvent.DefaultServerTimeFailed()
                            )
                        },
                    ),
            )
        }
    }

    // Keeps items whose shouldShow accepts the current web session state, orientation and user
    // state. In debug builds with a non-empty result, appends a dev settings entry copied from the
    // first item so it inherits that item's other fields. An empty list gets no entry, since
    // first() would throw.
    private fun filterSideNavigation(): List<NavigationItemUi> {
        val listWithConditions = mSideMenuItems.filter {
            it.shouldShow(
                webSessionStateDataCache.getSessionState(),
                isPortraitMode,
                userSessionDataSource.getUserState(),
            )
        }

        return if (
            buildConfigProvider.isDebuggingEnabled() && listWithConditions.isNotEmpty()
        ) {
            listWithConditions.toMutableList()
                .also { list ->
                    list.add(
                        list.first().copy(
                            action = DEV_SETTINGS_ITEM_TYPE,
                            label = "Dev settings",
                            image = "",
                            url = "",
                        ),
                    )
                }
        } else {
            listWithConditions
        }
    }

    // This is the only place that posts the drawer list, so every change to items, session or
    // orientation must pass through it to reach the UI.
    private fun updateSideMenuItems(totalToken: Int? = null) {
        // A null total leaves the existing counters alone. Otherwise only items flagged
        // prizeCounter receive the new total.
        // Changed items are copies, so the list update sees them change.
        totalToken?.let { total ->
            mSideMenuItems.map {
                if (it.prizeCounter) it.copy(totalTokensCounter = total) else it
            }.let { mSideMenuItems.clearAndAddAll(it) }
        }
        _sideNavigationItems.postValue(filterSideNavigation())
    }

    // For example, 5 custom tokens and 120 loyalty points put 125 on every prizeCounter item.
    private fun updateTotalAmount() {
        updateSideMenuItems(_customTokenAmount + _loyaltyTokenAmount)
    }

    // Resets session caches and token counts on the way out of a session. Clearing _isPageLoaded
    // lets the next page load emit the PageLoaded auth event again.
    fun clearData() {
        webSessionStateDataCache.clear()
        userSessionDataSource.clear()
        _navigationItems.value?.let {
            // Keeps the first three properties of the current navigation model and sets the fourth
            // to 0.
            _navigationItems.postValue(it.copy(it.component1(), it.component2(), it.component3(), 0))
        }
        _isPageLoaded = false
        _loyaltyTokenAmount = 0
        _customTokenAmount = 0
        updateSideMenuItems(0)
    }

    // Wraps the tapped notification action with its identifier in a "notificationAction" event and
    // sends it to the portal.
    fun forwardActionClicked(identifier: String, action: Action.Forward) {
        publishEventUseCase.send(
            PortalEventSender.SendEventArgs(
                AppEvent.SendForwardAction(
                    "notificationAction",
                    AppEvent.SendForwardAction.Payload(
                        identifier = identifier,
                        action = action,
                    ),
                ),
            ),
        )
    }

    // Null or blank URLs are ignored. Otherwise only JSON items whose action contains the URL
    // become selected, and every other item is cleared; counters stay as they are.
    fun highlightSelectedPage(url: String?) {
        if(url.isNullOrBlank()) return
        mSideMenuItems.map { item ->
            item.copy(
                isSelected = item.action.contains(url) && item.isJSON(),
            )
        }.let { mSideMenuItems.clearAndAddAll(it) }
        updateSideMenuItems()
    }

    // Clears the shown alert first, then advances the queue, whose flow may emit the next alert.
    fun notificationDismissed() {
        _notificationLiveData.value = null
        removeShownNotificationUseCase.repository.moveToNext()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    // Only navigates to the error screen; refetching happens in onConnectionRestored.
    fun onConnectionLost() {
        _navigation.value = Navigation.NetworkErrorScreen
    }

    // Refetches server time and navigation only; loyalty colours are loaded just from onStart.
    fun onConnectionRestored() {
        fetchServerTime()
        fetchNavigationConfiguration()
    }

    fun onDrawerClosed() {
        sideMenuAnalytics.analyticsController.track(SideMenuEvents.SideNavigationEvent.SideMenu(
            SideMenuEvents.ScreenEvent.Action2("CLOSE")
        ))
    }

    fun onDrawerOpened() {
        sideMenuAnalytics.analyticsController.track(SideMenuEvents.SideNavigationEvent.SideMenu(
            SideMenuEvents.ScreenEvent.Action2("OPEN")
        ))
    }

    // Republishes the drawer because shouldShow depends on user state; counters are unchanged.
    fun onLogin() {
        updateSideMenuItems()
    }

    // Besides refiltering the drawer, closes any WebView modal left open.
    fun onLogout() {
        updateSideMenuItems()
        sendUiCommandUseCase.execute(WebViewAction.CloseWebViewInModal(null))
    }

    fun onJurisdictionSelectionClick() {
        navigateToSelectJurScreen()
    }

    // The analytics tap carries a screen name only when the web session is logged in.
    fun onNavigationItemSelected(selectedItem: NavigationItemUi) {
        val type = selectedItem.action
        when {
            webSessionStateDataCache.isLoggedIn() -> SideMenuEvents.SideNavigationEvent.SideNavigationTap(
                SideMenuEvents.ScreenEvent.Action2(
                    type
                ),
                SideMenuEvents.ScreenEvent.ScreenName()
            )
            else -> SideMenuEvents.SideNavigationEvent.SideNavigationTap(
                SideMenuEvents.ScreenEvent.Action2(
                    type
                ),
            )
        }.also(
            sideMenuAnalytics.analyticsController::track,
        )

        // Selection is matched with ==, so selectedItem must equal an entry of the current master
        // list for any item to stay selected.
        mSideMenuItems.map { item ->
            item.copy(
                isSelected = selectedItem == item,
            )
        }.let { items ->
            mSideMenuItems.clearAndAddAll(items)
        }
        updateSideMenuItems()
    }

    // Only a real change does anything. Posting the current alert again lets observers redraw it
    // for the new orientation.
    fun onOrientation(isPortraitMode: Boolean) {
        if (this.isPortraitMode != isPortraitMode) {
            this.isPortraitMode = isPortraitMode
            if (_notificationLiveData.value != null) {
                _notificationLiveData.postValue(_notificationLiveData.value)
            }
        }
    }

    // Identical to onPageLoadedEvent. The PageLoaded auth event fires only on the first load after
    // creation or clearData, and not during a system update; @Synchronized keeps the check and the
    // flag update together across both callers.
    @Synchronized
    fun onPageLoaded() {
        if (!_isPageLoaded && !isSystemUpdate) {
            _initAuth.postValue(AnalyticsEvent.PageLoaded)
        }
        _isPageLoaded = true
        _screenState.postValue(ScreenState.Content)
    }

    @Synchronized
    fun onPageLoadedEvent() {
        if (!_isPageLoaded && !isSystemUpdate) {
            _initAuth.postValue(AnalyticsEvent.PageLoaded)
        }
        _isPageLoaded = true
        _screenState.postValue(ScreenState.Content)
    }

    // Marks the page loaded without the PageLoaded auth event, sends a Noop to the WebView and
    // re-enables buttons.
    @Synchronized
    fun onPageRestored() {
        _isPageLoaded = true
        _screenState.postValue(ScreenState.Content)
        sendUiCommandUseCase.execute(WebViewAction.Noop.instance)

        _isEnabledButtons.postValue(true)
    }

    // When the force-upgrade screen is enabled, nothing is fetched and only that navigation is
    // emitted.
    fun onStart() {
        if (firebaseRemoteConfig.isForceUpgradeScreenEnabled) {
            _navigation.value = Navigation.ForceUpgradeScreen
        } else {
            fetchServerTime()
            fetchNavigationConfiguration()
            fetchLoyaltyColorConfiguration()
        }
    }

    // Buttons are disabled before the check starts. If the check fails, the flag is cleared,
    // buttons come back and the WebView is reset so a later call can try again.
    @Synchronized
    fun onSystemUpdate() {
        if (isSystemUpdate) return

        isSystemUpdate = true
        _isEnabledButtons.postValue(!isSystemUpdate)

        viewModelScope.launch {
            baseCollect(
                getSystemUpdateUseCase(),
                { onSubmitSystemUpdateSuccess(it) },
                { error ->
                    isSystemUpdate = false
                    _isEnabledButtons.postValue(true)
                    sendUiCommandUseCase.execute(WebViewAction.Reset.instance)
                    handleError(error)
                },
            )
        }
    }

    // Keeps isSystemUpdate while a notice is due (maintenance shown, polled by its interval), else clears it and resets the WebView.
    private fun onSubmitSystemUpdateSuccess(systemUpdate: SystemUpdate): Job =
        viewModelScope.launch {
            // A notice counts only while isDue returns true for the current time; the flag is
            // reassigned from that result.
            isSystemUpdate = systemUpdate.isDue(Date())
            val refreshInterval = systemUpdate.checkInterval
            // With no notice due, or a zero interval, there is no polling and no maintenance
            // screen. A due notice with a 0 interval leaves isSystemUpdate true and the buttons
            // disabled, so later onSystemUpdate calls return early.
            if (!isSystemUpdate || refreshInterval == 0L) {
                _isEnabledButtons.postValue(!isSystemUpdate)
                sendUiCommandUseCase.execute(WebViewAction.Reset.instance)
                return@launch
            }

            // Runs on the main thread through viewModelScope, so setting value directly is allowed
            // here.
            _navigation.value = Navigation.MaintenanceScreen(systemUpdate.startDate, systemUpdate.endDate)

            // Poll the system update state while the maintenance is running
            while (isSystemUpdate) {
                // Waits refreshInterval milliseconds between checks. The loop ends once a check
                // clears the flag, whether from success or error.
                delay(refreshInterval)
                baseCollect(
                    getSystemUpdateUseCase(),
                    {
                        isSystemUpdate = it.isDue(Date())
                        _isEnabledButtons.postValue(!isSystemUpdate)

                        if (!isSystemUpdate) {
                            sendUiCommandUseCase.execute(WebViewAction.Reset.instance)
                            // The notice is withdrawn or over: the Maintenance screen closes.
                            sendUiCommandUseCase.execute(WebViewAction.GoBack.instance)
                        }
                    },
                    { error ->
                        isSystemUpdate = false
                        _isEnabledButtons.postValue(true)
                        handleError(error)
                    },
                )
            }
        }

    // For example, "/app?page=sports&tab=live" yields "sports" (text after "?page=" up to the
    // first "&"). Without "?page=", the whole URL up to its first "&" is matched instead. An empty
    // result selects nothing.
    fun onUrlUpdate(url: String?) {
        if (url == null) return

        val pageType = url.indexOf("?page=").takeIf { it != -1 }?.let {
            url.substring(it + 6, url.length)
        } ?: url
        val filtered = pageType.substringBefore("&")

        mSideMenuItems.map {
            // Every item is rewritten, so any item that does not match has its isSelected
            // cleared.
            val isClicked = filtered.isNotEmpty() && it.action.contains(filtered) && it.isJSON()
            it.copy(isSelected = isClicked)
        }.let { mSideMenuItems.clearAndAddAll(it) }

        updateSideMenuItems(null)
    }

    // A user cancel is reported as VenmoCancel. Any other error sends its class simple name and
    // message, using empty strings when either is null.
    fun onVenmoFailure(error: Exception) {
        val event: PublishRSIEventNew = if (error is UserCanceledException) {
            PublishRSIEventNew.VenmoCancel()
        } else {
            PublishRSIEventNew.VenmoError(
                "RSIEventBus.eventTypes.VENMO_ERROR",
                value = PublishRSIEventNew.VenmoError.Value(
                    type = error::class.simpleName.orEmpty(),
                    message = error.message.orEmpty()
                )
            )
        }
        publishEventUseCase.send(PortalEventSender.SendEventArgs(event))
    }

    fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        // Sends the nonce string to the portal under the Venmo success event type.
        val event = PublishRSIEventNew
            .VenmoSuccess(
                "RSIEventBus.eventTypes.VENMO_SUCCESS",
                value = PublishRSIEventNew.VenmoSuccess.Value(
                    venmoAccountNonce.string,
                ),
            )
        publishEventUseCase.send(PortalEventSender.SendEventArgs(event))
    }

    fun onGarsavexStatus(
        status: String,
        sessionUrl: String,
        sessionId: String,
        priority: String,
        portalConfiguration: Any,
    ) {
        // The status is serialised to a publish string and handed to the WebView as script to
        // evaluate.
        val event = RsiEvent.GarsavexStatus(status, sessionUrl, sessionId, priority, portalConfiguration).toPublishString()
        _evaluateScript.postValue(event)
    }

    fun onReceiveDeepLink(scheme: String?, query: String?) {
        // Runs in viewModelScope, so handling stops if the ViewModel is cleared.
        viewModelScope.launch {
            deepLinkHandler.onNewDeeplink(scheme, query)
        }
    }

    fun receivedOpenJurSelectionCommand() {
        navigateToSelectJurScreen()
    }

    // For example, code -2 with "net error" shows "-2: net error" and puts the screen back to
    // Loading.
    fun receivedWebpageError(errorCode: Int, errorDescription: String) {
        val error = "$errorCode: $errorDescription"
        _navigation.value = Navigation.ContentIsUnavailableScreen(error)
        _screenState.postValue(ScreenState.Loading)
    }

    fun showDevSettingsClicked() {
        _navigation.value = Navigation.DevSettingsScreen
    }

    // Works on the IO dispatcher, so results use postValue. If the image fails to load, it stops
    // without posting anything. Otherwise the share data is posted before the portal is told the
    // download completed.
    fun shareBetslip(url: String, text: String, subject: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val shareFile = loadImageUseCase(url) ?: return@launch
            val imageFile = saveImageIntoDirUseCase(url, shareFile)
            _shareFile.postValue(
                BetslipShareData(imageFile, text, subject),
            )
            _evaluateScript.postValue(RsiEvent.ShareDownloadComplete.instance.toPublishString())
        }
    }

    fun shareBetslipComponentClicked(component: String) {
        socialMediaAnalytics.analyticsController.track(
            BetslipShareEvents.BetslipShareEvent.ShareBetslipSelectedMedia(
                BetslipShareEvents.ValueParamEvent.Param(
                    component,
                ),
            ),
        )

        logger.log(
            LogLevel.Debug,
            LogTag.ACTION,
            "Share betslip on: $component",
        )
    }

    // Equal values are ignored, so the drawer is republished only on a change.
    fun updateSideMenuCustomToken(customTokens: Int) {
        if (customTokens != this._customTokenAmount) {
            _customTokenAmount = customTokens
            updateTotalAmount()
        }
    }

    // Same as the custom token update: only a change recomputes the total.
    fun updateSideMenuLoyaltyToken(loyaltyPoints: Int) {
        if (loyaltyPoints != this._loyaltyTokenAmount) {
            _loyaltyTokenAmount = loyaltyPoints
            updateTotalAmount()
        }
    }

    private fun handleError(error: Throwable) {
        ErrorLogger.d(error)
    }

    private fun navigateToSelectJurScreen() {
        _navigation.postValue(Navigation.SelectJurScreen)
    }

    fun isWebPageLoaded(): Boolean = _isPageLoaded

    fun maintenanceComplete() {
        _closeErrorScreen.value = Unit
    }

    fun initializeAuthentication(authSource: AnalyticsEvent) {
        _initAuth.postValue(authSource)
    }

    // A ViewModel recreated with this SavedStateHandle then skips loading the portal URL in init.
    fun savedState() {
        savedStateHandle[RESTORE_STATE_KEY] = true
    }

    sealed class Navigation {
        object SelectJurScreen : Navigation()
        object NetworkErrorScreen : Navigation()
        /**
         * Carries the notice window from the SystemUpdate that started polling.
         */
        data class MaintenanceScreen(val startDate: Date? = null, val endDate: Date? = null) : Navigation()
        object DevSettingsScreen : Navigation()
        object ForceUpgradeScreen : Navigation()
        data class ContentIsUnavailableScreen(val description: String) : Navigation()
    }

    fun sendAppEvent(appEvent: AppEvent) {
        publishEventUseCase.send(PortalEventSender.SendEventArgs(appEvent))
    }

    enum class ScreenState { Content, Loading }

    // MILLISECONDS_TO_HOURS is 3,600,000. MILLISECONDS_TO_SECONDS is used in fetchServerTime as a
    // factor of 1000 for rounding hours to three decimals, not to convert milliseconds.
    companion object {
        const val ERROR_RETRY_COUNT = 3
        const val MILLISECONDS_TO_HOURS = 1000.0 * 60 * 60
        const val MILLISECONDS_TO_SECONDS = 1000.0
        const val DEV_SETTINGS_ITEM_TYPE = "dev_settings"
        const val RESTORE_STATE_KEY = "restoreStateKey"
    }
}
