/*
 * Turns JSON messages from the portal page into native app actions, and manages a game WebView and
 * an animation overlay WebView that sit beside the main WebView. A page message enters through
 * postMessage, which logs it and hands it to the RSI event use case. It then moves to the UI
 * thread, where postMessageHandler checks that the main view shows the portal and dispatches on
 * the message "type". The two extra WebViews are inflated from view stubs on first use and cached
 * in volatile fields. The session state cache records whether an external game is open, and most
 * view swaps check it. Menu taps arrive through the MenuListener methods, send AppEvents to the
 * portal and usually switch back to the main view.
 */
package com.dalneria.handler

import app.analytics2.BiometricsEvents
import app.analytics2.FirstOpenEvents
import app.analytics2.GameEvents
import app.analytics2.GameIdEvent
import app.analytics2.NavigationEvent2 as MainEvents
import app.analytics2.NavigationBarEvents
import app.analytics2.UserLoginTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import configusecases.GetBaseUrlUseCase
import app.bridge.AnalyticsEvent
import app.bridge.RsiEvent
import app.bridge.WebViewAction
import com.datadog.android.webview.DatadogEventBridge
import com.cyroro.domain.model.AppEvent
import com.cyroro.domain.model.PublishRSIEventNew
import com.rush.mx.rb.R
import com.dalneria.casino.BuildConfig
import com.dalneria.casino.DatadogConfigurator
import com.dalneria.casino.HomeFragment
import com.dalneria.casino.SupportClass
import com.dalneria.casino.databinding.AlertDialogBasicBinding
import com.dalneria.casino.databinding.EventWebViewStubBinding
import com.dalneria.casino.databinding.FragmentHomeBinding
import com.dalneria.casino.databinding.GameWebViewStubBinding
import com.dalneria.crash.MonitoringAttributeManager
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider
import com.dalneria.domain.rsieventbus.HandleRSIEventUseCase
import com.dalneria.handler.listeners.MenuListener
import com.dalneria.portallogs.domain.usecases.UpdateDBLogsCageUseCase
import com.dalneria.utils.removeW3
import app.configuration.ConfigurationRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.portal.PortalEventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.localization.LocalizationKey.ANDROID_ALERT_DRIVERS_LICENSE
import app.localization.LocalizationKey.ANDROID_MAIL_CLIENT_UNAVAILABLE
import app.localization.LocalizationKey.ANDROID_WEB_VIEW_HANDLER_ALERT_CANCEL
import app.logging.LogLevel2.Debug
import app.logging.LogLevel2.Error
import app.logging.LogLevel2.Local
import app.logging.LogLevel2.Verbose
import app.logging.LogLevel2.Warning
import app.logging.LogTag.ACTION
import app.logging.LogTag.ANIMATION
import app.logging.LogTag.LOCATION
import app.logging.LogTag.MITEK
import app.logging.LogTag.MODAL
import app.logging.LogTag.NAVIGATION
import app.logging.LogTag.PARSING
import app.logging.LogTag.RECEIVED_EVENT
import app.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import app.prefs2.PrefsBase
import errorlogging.ErrorLogger
import app.session.UserSessionDataSource
import app.session.WebSessionStateDataCache
import app.strings.StringRepository
import app.uicommand.SendUiCommandUseCase
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * The factory supplies the three assisted arguments and Dagger injects the rest. The fragment and
 * binding are held weakly, so every use goes through get(), and a collected fragment or binding
 * makes that step do nothing.
 */
class WebViewHandler @AssistedInject constructor(
    @Assisted private val weakHomeFragment: WeakReference<HomeFragment>,
    @Assisted private val weakViewBind: WeakReference<FragmentHomeBinding>,
    @Assisted private val webViewMain: WebView,

    val logger: Logger,
    private val prefs: PrefsBase,
    private val stringRepository: StringRepository,
    private val configurationRepository: ConfigurationRepository,
    private val getBaseUrlUseCase: GetBaseUrlUseCase,

    private val appStartAnalytics: FirstOpenEvents,
    private val appEventsAnalytics: GameEvents,
    private val mainAnalytics: UserLoginTracker,
    private val biometricAnalytics: BiometricsEvents,
    private val handleRSIEventUseCase: HandleRSIEventUseCase,
    val updateDBLogsUseCase: UpdateDBLogsCageUseCase,
    private val publishEventUseCase: PortalEventSender,
    private val monitoringAttributeManager: MonitoringAttributeManager,
    private val datadogConfigurator: DatadogConfigurator,
    internal val userSessionInfo: UserSessionDataSource,
    private val webSessionStateDataCache: WebSessionStateDataCache,
    private val appDeviceProvider: AppDeviceProvider,
    private val topBarAnalytics: NavigationBarEvents,
    private val sendUiCommandUseCase: SendUiCommandUseCase,

) : MenuListener {

    /**
     * Created in the init block only if the binding is still reachable at construction; otherwise
     * it stays null, which is why every call uses a safe call.
     */
    var menuHandler: MenuHandler? = null

    /**
     * The portal modal currently on screen. showModal closes the previous one through
     * closeAlertDialog before it stores a new dialog here.
     */
    private var modalAlert: AlertDialog? = null
    /**
     * Kept apart from modalAlert, so the driver's license prompt and a portal modal never replace
     * or dismiss each other.
     */
    private var mitekModalAlert: AlertDialog? = null

    /**
     * Volatile so the lock-free first read in getAnimationWebView sees a view that another thread
     * published inside the synchronized block.
     */
    @Volatile
    private var webViewAnimation: WebView? = null

    /**
     * Same double-checked lazy pattern as the animation view, through getWebViewGame.
     */
    @Volatile
    private var webViewGame: WebView? = null
    /**
     * True until the first "status" message has been handled. Together with the first-run
     * preference, it decides whether the FirstRun event is sent.
     */
    private var firstStatus = true

    /**
     * Holds the pending hide step of the current celebration, so stopCelebration can remove it
     * with removeCallbacks before it fires.
     */
    private var animationRunnable: Runnable? = null

    /**
     * The player for the most recent bingo invite sound. It is released before a new one is
     * created and again in onPauseHome.
     */
    internal var mediaPlayer: MediaPlayer? = null

    /**
     * Starts true, becomes false in onResumeHome and true again in onPauseHome. The bingo invite
     * sound starts only while it is true.
     */
    private var onBackground = true

    /**
     * The last "viewType" value received. Starting empty means the first non-empty value counts as
     * a change and refreshes the menus.
     */
    private var viewType = ""

    /**
     * Property initializers and init blocks run in declaration order, so this block runs before
     * the stub binding fields further down are set to null. That does no harm because the
     * listeners only fire later, when a getter inflates a stub. A stub inflated here would have
     * its binding wiped by those initializers.
     */
    init {
        // The inflate listeners must be attached before initGameWebView or initAnimationWebView
        // calls inflate(), because the stub bindings are assigned only inside these callbacks.
        weakViewBind.get()?.let { bind ->
            bind.contentHome.vsGameWebView.setOnInflateListener { _, inflated ->
                inflated?.let { gameWebViewStubBinding = GameWebViewStubBinding.bind(it) }
            }

            bind.contentHome.vsEventWebView.setOnInflateListener { _, inflated ->
                inflated?.let { eventWebViewStubBinding = EventWebViewStubBinding.bind(it) }
            }

            menuHandler = MenuHandler(
                weakHomeFragment,
                weakViewBind,
                this,
                stringRepository,
                userSessionInfo,
                webSessionStateDataCache,
                topBarAnalytics
            )
        }
    }

    /**
     * Picks the target in showWebView, hideWebView and clearHiderWebView. MAIN and null both fall
     * through to the main view.
     */
    enum class WebViewType {
        MAIN,
        GAME,
        ANIMATION
    }

    /**
     * Assigned by the inflate listener set in init. It stays null if the stub was never inflated,
     * and initAnimationWebView then fails on its non-null assertion.
     */
    private var eventWebViewStubBinding: EventWebViewStubBinding? = null
    private var gameWebViewStubBinding: GameWebViewStubBinding? = null

    /**
     * Shows a page in the overlay for a set time, then hides it. For example, duration 3000 and
     * fadeout 500 show the page at once; after 3000 ms the alpha fades to 0 over 500 ms, and the
     * animation end then calls finishCelebration. With fadeout 0 or less, finishCelebration runs
     * right at 3000 ms. Both times are in milliseconds.
     */
    private fun celebrateEvent(url: String, duration: Int, fadeout: Int, clickThrough: Boolean) {
        // Cancels any earlier celebration's pending hide and running fade first, so an old timer
        // cannot cut the new celebration short.
        stopCelebration()
        appEventsAnalytics.controller.track(GameEvents.Event.CelebrationEvent())
        logger.log(
            Verbose,
            ANIMATION,
            "Loading event celebration $url for $duration ${if (clickThrough) "" else " (no clicks)"}"
        )
        // The click-through flag is stored in the session cache rather than in this class.
        webSessionStateDataCache.setClickThrough(clickThrough)
        // Inflates and configures the overlay on first use; later calls return the cached view.
        webViewAnimation = getAnimationWebView()
        webViewAnimation?.let { webview ->
            webview.loadUrl(url)
            // A transparent background lets the portal underneath show through the parts the
            // animation page does not paint.
            webview.setBackgroundColor(Color.TRANSPARENT)
            webview.visibility = View.VISIBLE
            val runnable = Runnable {
                if (fadeout > 0) {
                    logger.log(Verbose, ANIMATION, "Hiding event celebration $url (fade $fadeout)")
                    webview.animate().setDuration(fadeout.toLong()).alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                finishCelebration()
                            }
                        })
                } else {
                    logger.log(Verbose, ANIMATION, "Hiding event celebration $url (no fadeout)")
                    finishCelebration()
                }
            }
            animationRunnable = runnable
            // The runnable is posted on the overlay view itself, and stopCelebration removes it
            // from the same view by reference.
            webview.postDelayed(runnable, duration.toLong())
        }
    }

    /**
     * Acts only while a portal modal is actually showing. A non-null message is sent to the portal
     * wrapped as an AppEvent before the dialog is dismissed; null dismisses it without notifying
     * the portal.
     */
    private fun closeAlertDialog(jsonMessage: String?) {
        modalAlert?.takeIf { it.isShowing }?.run {
            jsonMessage?.run { publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.Wrapper(this))) }
            this.dismiss()
        }
    }

    /**
     * When an external game is open, the game view is blanked and hidden and the main view is
     * shown again. The session cache is cleared whether or not a game was open.
     */
    private fun closeExternalGame() {
        if (webSessionStateDataCache.isExternalGame()) {
            webViewGame = getWebViewGame()
            webViewGame?.visibility = View.GONE
            webViewGame?.loadUrl("about:blank")
            webViewMain.visibility = View.VISIBLE
        }
        webSessionStateDataCache.clear()
    }

    /**
     * Resets the layer type, blanks and hides the overlay through clearHiderWebView, and restores
     * alpha to 1, so the next celebration does not start invisible after a fade.
     */
    internal fun finishCelebration() {
        webViewAnimation = getAnimationWebView()
        webViewAnimation?.setLayerType(View.LAYER_TYPE_NONE, null)
        clearHiderWebView(WebViewType.ANIMATION)
        webViewAnimation?.alpha = 1f
    }

    /**
     * Double-checked locking: the fast path reads the volatile field without locking, and the
     * second check inside synchronized stops two threads from inflating the stub twice.
     */
    private fun getAnimationWebView(): WebView =
        webViewAnimation ?: synchronized(this) {
            webViewAnimation ?: initAnimationWebView().also { webViewAnimation = it }
        }

    private fun getWebViewGame(): WebView =
        webViewGame ?: synchronized(this) {
            webViewGame ?: initGameWebView().also { webViewGame = it }
        }

    /**
     * Inflating the stub runs the inflate listener synchronously, so eventWebViewStubBinding is
     * set by the next statement. If the binding was already gone, nothing is inflated and the
     * final non-null assertion throws.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initAnimationWebView(): WebView {
        weakViewBind.get()?.contentHome?.vsEventWebView?.inflate()
        webViewAnimation = eventWebViewStubBinding?.activityEventWebview
        webViewAnimation?.let { webview ->
            webview.visibility = View.GONE
            // While the session is active and no external game is open, touches on the overlay go
            // to the main view, so the portal stays usable under the animation. During an external
            // game, or when the session is inactive, the overlay handles its own touches. The
            // result of onTouchEvent is returned as the consumed flag.
            webview.setOnTouchListener { _, event ->
                if (webSessionStateDataCache.isActive()) {
                    if (webSessionStateDataCache.isExternalGame()) {
                        // This call creates the game view if it does not exist yet, before the
                        // overlay handles the touch itself.
                        webViewGame = getWebViewGame()
                        webview.onTouchEvent(event)
                    } else {
                        webViewMain.onTouchEvent(event)
                    }
                } else {
                    webview.onTouchEvent(event)
                }
            }
            // A plain WebViewClient keeps the overlay's navigations inside the overlay.
            webview.webViewClient = WebViewClient()
            // setWebView turns built-in zoom on for every view, so the overlay switches zoom off
            // again afterwards.
            setWebView(webview).apply {
                setSupportZoom(false)
                builtInZoomControls = false
            }
            // Pages in the overlay reach postMessage as "appHandler" only while the overlay itself
            // shows a portal page, by the rule that postMessageHandler applies to the main view.
            webview.addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(payload: String?) {
                    // JavascriptInterface methods run on a WebView background thread, and
                    // webview.url must be read on the UI thread, so the check is posted to the
                    // view. The forwarded postMessage then moves to the UI thread again for
                    // dispatch.
                    webview.post {
                        val baseUrl = getBaseUrlUseCase.get()
                        val page = webview.url
                        if (baseUrl != null && page != null &&
                            (page.startsWith(baseUrl) || page.removeW3().startsWith(baseUrl))
                        ) this@WebViewHandler.postMessage(payload)
                    }
                }
            }, "appHandler")
        }
        return webViewAnimation!!
    }

    /**
     * Same stub pattern as the overlay: inflate, take the view from the binding set by the inflate
     * listener, and fail on the final assertion if no binding was produced.
     */
    private fun initGameWebView(): WebView {
        weakViewBind.get()?.contentHome?.vsGameWebView?.inflate()
        webViewGame = gameWebViewStubBinding?.gameWebview
        webViewGame?.let { webview ->
            if (!webview.settings.javaScriptEnabled) {
                android.util.Log.w(
                    "DatadogEventBridge",
                    "You are trying to enable the WebViewtracking but the java script capability was not enabled for the given WebView."
                )
            }

            // Exposes the Datadog bridge to the game page under the JavaScript name
            // "DatadogEventBridge".
            val handler = DatadogEventBridge()
            webview.addJavascriptInterface(handler, "DatadogEventBridge")

            webview.visibility = View.GONE
            // Black at an alpha of 1 out of 255, so the game view is close to transparent but not
            // fully transparent.
            webview.setBackgroundColor(Color.argb(1, 0, 0, 0))
            webview.webViewClient = object : WebViewClient() {
                // Called for every history update, including those that do not load a new page, so
                // the monitoring attribute follows the game page's current URL.
                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean
                ) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                    url?.let {
                        monitoringAttributeManager.webviewUrl = it
                    }
                }

                // Returns true when the URL was handled natively, which cancels the load in the
                // game view. The classification comes from SupportClass.handleUrl with the current
                // config. "mail" starts a SENDTO activity, or shows a toast if no app resolves it.
                // "closegame" tells the portal to close the game. Any other result, or a collected
                // fragment, returns false and the WebView loads the URL itself.
                private fun handleUriGame(uri: Uri): Boolean {
                    val urlString = uri.toString()
                    val homeFragment = weakHomeFragment.get() ?: return false
                    return when (SupportClass.handleUrl(urlString, configurationRepository.getCurrentConfig())) {
                        "mail" -> {
                            logger.log(Debug, NAVIGATION, "starting SENDTO activity from WebViewGame for uri: $uri")
                            Intent(Intent.ACTION_SENDTO, uri).let { intent ->
                                if (intent.resolveActivity(homeFragment.requireContext().packageManager) != null) {
                                    homeFragment.startActivity(intent)
                                } else {
                                    Toast.makeText(
                                        homeFragment.requireContext(),
                                        stringRepository.get(ANDROID_MAIL_CLIENT_UNAVAILABLE),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            true
                        }

                        "closegame" -> {
                            publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.CloseGame))
                            true
                        }

                        else -> false
                    }
                }

                // Older callback taking a string URL. It is parsed and routed through the same
                // logic as the request-based callback below.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean = handleUriGame(Uri.parse(url))

                // Request-based callback used from API level N; it shares handleUriGame with the
                // string version.
                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean = handleUriGame(request.url)

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                }
            }

            // The game view gets its own chrome client and then the shared settings from
            // setWebView.
            webview.webChromeClient = GameWebChromeClient()
            setWebView(webview)
        }
        return webViewGame!!
    }

    /**
     * Order matters. The session is cleared first, so later steps see a logged-out state. Then the
     * fragment, menu, analytics and monitoring are reset. setOutOfGame closes any external game
     * and refreshes the menus, and any open portal modal is dismissed without sending a response.
     */
    private fun logout() {
        with(userSessionInfo) {
            clearSession()
            clear()
        }

        weakHomeFragment.get()?.onLogOut()
        menuHandler?.resetActiveButton()
        menuHandler?.updateBalanceButton("")
        mainAnalytics.analyticsController.track(MainEvents.Logout())
        updateAnalyticsLoyaltyLevel(null)
        updateAnalyticsUserId(null)
        setOutOfGame()
        closeAlertDialog(null)
    }

    /**
     * Runs on the UI thread, posted by postMessage. A JSONException anywhere, from a bad payload,
     * a missing "type" or a getString or getJSONObject on an absent key, is caught at the end, so
     * a malformed message stops part-way through its branch.
     */
    private fun postMessageHandler(payload: String?, homeFragment: HomeFragment) {
        try {
            // The page URL is read here, on the UI thread, before the origin check below.
            val currentPage = webViewMain.url
            val baseUrl = getBaseUrlUseCase.get() ?: return
            if (currentPage == null) return

            // Messages count only while the main view shows the portal, that is, when the page URL
            // starts with the base URL or starts with it once removeW3 has been applied. A null base
            // URL or a null current page drops the message silently.
            if (!currentPage.startsWith(baseUrl) &&
                !currentPage.removeW3().startsWith(baseUrl)
            ) return

            // Any JSONException from parsing or from the branches below is caught by the outer
            // handler.
            val json = JSONObject(payload)
            // Player credentials carry a password and are not written to the log
            ErrorLogger.Logger.debug(
                if (json.optString("type") == "playerCredentials") "playerCredentials" else json.toString()
            )
            // Type names are matched exactly. Types not listed fall through with no action and no
            // log.
            when (json.getString("type")) {
                "login" -> {
                    menuHandler?.setMenus()
                    mainAnalytics.trackLogin(userSessionInfo.getSessionId())
                }

                "lockOrientation" -> {
                    // An empty or missing value leaves the orientation unchanged.
                    json.optString("value").takeIf { it.isNotEmpty() }?.let { setOrientation(it) }
                }

                "playerCredentials" -> {
                    // The nested catch logs a malformed credentials object through the logger
                    // without the payload, and other types are not affected.
                    try {
                        val value = json.getJSONObject("value")
                        sendUiCommandUseCase.execute(
                            WebViewAction.PlayerCredentials2(
                                value.getString("username"),
                                value.getString("password")
                            )
                        )
                    } catch (e: JSONException) {
                        logger.log(Error, PARSING, "malformed player credentials event", e)
                    }
                }

                "getBuildVersion" -> {
                    // Answers with two separate events: the build version, then the device UUID.
                    publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.BuildVersion()))
                    publishEventUseCase.send(
                        PortalEventSender.SendEventArgs(
                            AppEvent.AppDeviceId(
                                appDeviceProvider.getDeviceUuid()
                            )
                        )
                    )
                }

                "startCheckScan" -> {
                    // The string passed selects the scan mode. The credit card and driver's
                    // license flows pass "CREDIT_CARD" and "PDF417" through the same method.
                    homeFragment.triggerMiSnapWithCheck("CheckFront")
                }

                "startCCScan" -> {
                    homeFragment.triggerMiSnapWithCheck("CREDIT_CARD")
                }

                "startMitek" -> {
                    // Asks the user first; the scan starts only from the dialog's positive button.
                    showMitekAlertDialog()
                }

                "hideGameCamera",
                "hideBBBalance" -> {
                }

                "chatNotification" -> {
                    // A missing "value" object throws and is caught by the outer handler. Missing
                    // fields become "" or 0.
                    val notification = json.getJSONObject("value")
                    val message = notification.optString("message")
                    val image = notification.optString("image")
                    val duration = notification.optInt("duration")
                    // A missing emotes array gives an empty list. Each entry is stored with
                    // toString, so ["a", 1] becomes "a" and "1".
                    val emotesArray = notification.optJSONArray("emotes")
                    val emotes = ArrayList<String>()
                    if (emotesArray != null) {
                        for (i in 0 until emotesArray.length()) {
                            emotes.add(emotesArray.get(i).toString())
                        }
                    }
                    homeFragment.chatNotification(message, duration, image, emotes)
                }

                "chatMsgs" -> menuHandler?.updateChatButton(json.optString("value"))
                "avatarImage" -> menuHandler?.setAvatarImage(json.getString("value"))
                "balance" -> menuHandler?.updateBalanceButton(json.optString("value"))
                "pageLoad" -> sendUiCommandUseCase.execute(WebViewAction.Done.instance)
                "reopenExternal" -> showGameWebView()
                "playNotificationSound" -> {
                    // The sound plays only when a default notification ringtone is configured. A
                    // RuntimeException from RingtoneManager is swallowed, so the message simply
                    // ends.
                    try {
                        val notification: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        if (RingtoneManager.getActualDefaultRingtoneUri(
                                homeFragment.requireContext(),
                                RingtoneManager.getDefaultType(notification)
                            ) != null
                        ) {
                            RingtoneManager.getRingtone(homeFragment.requireContext(), notification).play()
                        }
                    } catch (e: RuntimeException) {
                    }
                }

                "systemUpdate" -> sendUiCommandUseCase.execute(WebViewAction.Noop.instance)
                "noWageringBonus" -> menuHandler?.setActiveBonus(false)
                "openGame" -> {
                    // getString makes "value" required; without it the outer catch stops the
                    // branch before analytics or session changes.
                    val gameName = json.getString("value")
                    monitoringAttributeManager.activePage = gameName
                    mainAnalytics.analyticsController.track(MainEvents.GameLaunch(GameIdEvent(gameName)))
                    // Any open external game is blanked and the session cache is cleared before
                    // the new game's session state is set.
                    closeExternalGame()
                    // The session is started and the rush flag set only for an authenticated user
                    // whose session has not already started. The flag is true only when the value
                    // equals "RUSH_DFG" exactly.
                    if (userSessionInfo.isAuthenticated() && !webSessionStateDataCache.hasStarted()) {
                        webSessionStateDataCache.start()
                        userSessionInfo.setRush(json.optString("value") == "RUSH_DFG")
                    }
                }

                "closeGame" -> {
                    setOutOfGame()
                    // Clears the rush flag only when isFlagged reports true.
                    if (userSessionInfo.isFlagged()) {
                        userSessionInfo.setRush(false)
                    }
                }

                "openExternalGame" -> {
                    // An empty or missing value skips the whole branch, including the view switch.
                    val gameUrl = json.optString("value")
                    if (gameUrl.isNotEmpty()) {
                        try {
                            // Takes the text between "gameId=" and the next "&", so
                            // "x?gameId=ABC&lang=en" gives "ABC". Without "gameId=",
                            // substringAfter returns the whole URL and only the part before its
                            // first "&" is kept.
                            val gameName = gameUrl.substringAfter("gameId=").substringBefore("&")
                            monitoringAttributeManager.activePage = gameName
                            mainAnalytics.analyticsController.track(MainEvents.GameLaunch(GameIdEvent(gameName)))
                        } catch (e: Exception) {
                            ErrorLogger.Logger.error(e, "External game - Cant find gameId")
                        }
                        webViewGame = getWebViewGame()
                        // Loading about:blank first clears the previous game page before the new
                        // URL starts loading.
                        webViewGame?.loadUrl("about:blank")
                        webViewGame?.loadUrl(gameUrl)
                        webViewMain.visibility = View.GONE
                        webViewGame?.visibility = View.VISIBLE
                        // The external-game state is recorded after the views are swapped. Modal
                        // handling, touch forwarding and the menu switches all check this state.
                        webSessionStateDataCache.openExternal()
                        userSessionInfo.setRush(gameUrl.substringAfter("gameId=").substringBefore("&") == "RUSH_DFG")
                    }
                }

                "conversionEvent" -> {
                    val value = json.getJSONObject("value")
                    val eventType = value.optString("eventType")
                    var amount: Double? = null
                    var playerId: String

                    try {
                        val parameters = value.getJSONObject("parameters")
                        // optDouble gives NaN when "amount" is absent. amount stays null only if
                        // "parameters" itself is missing, in which case playerId falls back to "".
                        amount = parameters.optDouble("amount")
                        playerId = parameters.optString("playerId")
                    } catch (e: JSONException) {
                        ErrorLogger.Logger.error(e, "conversionEvent json")
                        playerId = ""
                    }

                    appEventsAnalytics.trackPurchase(eventType, amount, playerId)
                }

                "activePage" -> {
                    // "value" is required. A missing "pageType" reads as "", and it counts as a
                    // change whenever the cached page type differs.
                    val activePage = json.getString("value")
                    monitoringAttributeManager.activePage = activePage
                    webSessionStateDataCache.setActivePage(activePage)
                    weakHomeFragment.get()?.highlightHelperForWebViewHandler(activePage)
                    menuHandler?.setMenus()
                    val webPageType = json.optString("pageType")
                    // Dual branding is refreshed only when the page type actually changes, not on
                    // every active page message.
                    if (webPageType != webSessionStateDataCache.getPageType()) {
                        webSessionStateDataCache.setPageType(webPageType)
                        menuHandler?.updateDualBranding()
                    }
                    appEventsAnalytics.trackActivePage(activePage)
                }

                "bonusBar" -> {
                    menuHandler?.setBonusProgress(json.optInt("value"))
                }

                "flags" -> {
                }

                "supportChatLoaded" -> {
                }

                "showingSupportChatWindow" -> {
                }

                "closeBingo",
                "closeBetslip",
                "hidingPlayerChatWindow",
                "closeAccountMenu",
                "closeGameChat",
                "closeCashierMenu",
                "togglePlayerChat",
                "closeBonusMenu",
                "hidingSupportChatWindow",
                "closeSupportChat" -> {
                    // Each of these close or hide notifications clears the highlighted menu
                    // button.
                    menuHandler?.resetActiveButton()
                }

                "mobileNavigationState" -> {
                    val feedPath = json.getString("value")
                    // Only tab paths count. For example, "page=slots&sort=new" tracks "slots",
                    // while any path containing "feed=" is skipped.
                    if (feedPath.contains("page=") && !feedPath.contains("feed=")) {
                        mainAnalytics.trackTabTap(
                            feedPath.substringAfter("page=").substringBefore("&"),
                            webSessionStateDataCache.isRealMoneyMode()
                        )
                    }
                }

                "mobileNavigationStatusChange", "showBBBalance" -> {
                }

                "customTokenCount" -> {
                    // A missing value gives 0.
                    homeFragment.updateSideMenuCustomToken(json.optInt("value"))
                }

                "loyaltyTokenCount" -> {
                    homeFragment.updateSideMenuLoyaltyToken(json.optInt("value"))
                }

                "bingoInvite" -> {
                    // Runs only for a user who is authenticated but for whom isLoggedIn is false.
                    if (!userSessionInfo.isLoggedIn() && userSessionInfo.isAuthenticated()) {
                        // The value is in seconds. For example, 5 gives a 5000 ms sleep before
                        // StartBingo is sent, and a missing value sends it at once.
                        val delay = json.optLong("value") * 1000
                        // The sleep runs on a separate thread so the UI thread is not blocked. The
                        // event is posted back through the activity, so nothing is sent if the
                        // fragment has lost its activity by then.
                        Thread {
                            try {
                                Thread.sleep(delay)
                            } catch (e: InterruptedException) {
                            }
                            homeFragment.activity?.runOnUiThread { publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.StartBingo)) }
                        }.start()
                        try {
                            // The previous player is released before it is replaced. A new player
                            // starts only while onBackground is true and creation succeeded; it
                            // releases itself on completion. Otherwise it is released at once.
                            mediaPlayer?.release()
                            val player = MediaPlayer.create(homeFragment.requireContext(), R.raw.bingoinvite)
                            mediaPlayer = player
                            if (onBackground && player != null) {
                                player.setOnCompletionListener { it.release() }
                                player.start()
                            } else {
                                player?.release()
                            }
                        } catch (e: Exception) {
                            ErrorLogger.Logger.error(e, "Media player")
                        }
                        // The pending flag is set even when the sound did not play, and the menus
                        // are refreshed to reflect it.
                        userSessionInfo.setBingoInvitePending(true)
                        menuHandler?.setMenus()
                    }
                }

                "bonusBankBalance" -> {
                    val balanceStr: String
                    val balance: Double = try {
                        balanceStr = json.optString("value")
                        val pattern = Pattern.compile("[^\\d.]")
                        // Every character except digits and dots is removed, so "$1,234.50"
                        // becomes "1234.50" and then 1234.5. An empty result or "1.2.3" throws
                        // NumberFormatException and the balance becomes 0.0.
                        pattern.matcher(balanceStr).replaceAll("").toDouble()
                    } catch (e: NumberFormatException) {
                        logger.log(Error, PARSING, "error while parsing bonus bank balance")
                        0.0
                    }
                    menuHandler?.setBonusBalance(balance)
                }

                "status" -> {
                    val statusObject = json.getJSONObject("value")
                    // "player" arrives as a JSON string inside the object and is parsed a second
                    // time here.
                    val playerObject = JSONObject(statusObject.getString("player"))

                    // Sent only on the first status of this handler, and only while the stored
                    // flag is unset or true. Writing false means later status messages skip it.
                    if (firstStatus && prefs.getPreferences().getBoolean(PREF_KEY_FIRST_RUN, true)) {
                        prefs.put(PREF_KEY_FIRST_RUN, false)
                        publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.FirstRun))
                    }

                    val sessionId = statusObject.optString("sessionId")
                    userSessionInfo.setSessionId(sessionId)
                    val keys = playerObject.keys()
                    // A non-empty session id and at least one player key count as logged in.
                    // NICKNAME and CAGE_PLAYER_ID are then required; if either is missing, the
                    // outer catch skips the rest, including clearing firstStatus and refreshing
                    // the menus.
                    if (sessionId.isNotEmpty() && keys.hasNext()) {
                        val nickName = playerObject.getString("NICKNAME")
                        val cagePlayerId = playerObject.getString("CAGE_PLAYER_ID")
                        updateAnalyticsUserId(cagePlayerId)
                        userSessionInfo.setUser(nickName, cagePlayerId)
                        // Launched on a new Main-dispatcher scope; the status handling continues
                        // without waiting for it.
                        CoroutineScope(Dispatchers.Main).launch {
                            updateDBLogsUseCase()
                        }

                        homeFragment.onLogin()
                    } else {
                        // The logged-out path clears the session here, then logout clears it
                        // again, closes the modal and leaves any game. The Firebase user id is
                        // also cleared explicitly.
                        userSessionInfo.clear()
                        logout()
                        appStartAnalytics.controller.firebaseTracker.analytics.setUserId(null)
                        closeAlertDialog(null)
                        setOutOfGame()
                    }
                    if (firstStatus) {
                        firstStatus = false
                    }

                    menuHandler?.setMenus()
                }

                "basicPlayerData" -> {
                    val playerDataObject = json.getJSONObject("value")
                    var isPlayerDataDifferent = false

                    // Stored values are compared with the incoming ones. A key that was never
                    // stored reads as "default", and a field missing from the payload reads as "",
                    // so the first message usually counts as different.
                    val sharedPreferences =
                        homeFragment.requireContext().getSharedPreferences("basicPlayerData", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()

                    if (sharedPreferences.getString("PLAYERID", "default") != playerDataObject.optString("PLAYERID")) {
                        editor.putString("PLAYERID", playerDataObject.optString("PLAYERID"))
                        isPlayerDataDifferent = true
                    }

                    if (sharedPreferences.getString("FIRSTNAME", "default") != playerDataObject.optString("FIRSTNAME")
                    ) {
                        editor.putString("FIRSTNAME", playerDataObject.optString("FIRSTNAME"))
                        isPlayerDataDifferent = true
                    }

                    if (sharedPreferences.getString("LASTNAME", "default") != playerDataObject.optString("LASTNAME")) {
                        editor.putString("LASTNAME", playerDataObject.optString("LASTNAME"))
                        isPlayerDataDifferent = true
                    }

                    if (sharedPreferences.getString("NICKNAME", "default") != playerDataObject.optString("NICKNAME")) {
                        editor.putString("NICKNAME", playerDataObject.optString("NICKNAME"))
                        isPlayerDataDifferent = true
                    }

                    if (sharedPreferences.getString("GENDER", "default") != playerDataObject.optString("GENDER")) {
                        editor.putString("GENDER", playerDataObject.optString("GENDER"))
                        isPlayerDataDifferent = true
                    }

                    // Push registration runs and the edits are saved only when at least one of the
                    // five fields changed. Otherwise nothing is written.
                    if (isPlayerDataDifferent) {
                        homeFragment.registerPlayerDataForXPush(
                            playerDataObject.optString("PLAYERID"),
                            playerDataObject.optString("FIRSTNAME"),
                            playerDataObject.optString("LASTNAME"),
                            playerDataObject.optString("NICKNAME"),
                            playerDataObject.optString("GENDER")
                        )

                        // apply() saves asynchronously; the comparisons above used the values read
                        // before this call.
                        editor.apply() // saving
                    }
                }

                "hideExternal" -> {
                    // Only hides the game view; the session cache still reports an external game,
                    // so reopenExternal can show it again through showGameWebView.
                    if (webSessionStateDataCache.isExternalGame()) {
                        getWebViewGame().let {
                            it.visibility = View.GONE
                            webViewMain.visibility = View.VISIBLE
                        }
                    }
                }

                "loginCancelled" -> {

                }

                "logout" -> logout()

                "showGameCamera" -> {
                }

                "showGamePreCamera" -> {

                }

                "heartbeat" -> {
                    ErrorLogger.Logger.debug("Answering heartbeat")
                    publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.Heartbeat))
                }

                "loyaltyLevel" -> {
                    val loyaltyObj = json.getJSONObject("value")
                    // A missing level or bar gives 0, and that 0 is also written to the analytics
                    // property.
                    val level = loyaltyObj.optInt("level")
                    menuHandler?.updateMyAccButton(level, loyaltyObj.optInt("bar"))
                    updateAnalyticsLoyaltyLevel(level)
                }

                "requestAppReview" -> {
                    homeFragment.launchReviewFlow()
                }

                "modalClose" -> {
                    // Only a blocking modal changes interaction; a missing value object is logged
                    // and ignored.
                    try {
                        val value = json.getJSONObject("value")
                        val blocking = value.optBoolean("blocking")
                        if (blocking) {
                            homeFragment.onEnableInteraction(true)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.Logger.error(e, "modal close")
                    }
                }

                "kambiStartupComplete", "kambiResponsePortal" -> {

                }

                "modalOpen" -> {
                    try {
                        // Mirrors modalClose: a blocking modal disables interaction until a
                        // matching blocking modalClose re-enables it.
                        val value = json.getJSONObject("value")
                        val blocking = value.optBoolean("blocking")
                        if (blocking) {
                            homeFragment.onEnableInteraction(false)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.Logger.error(e, "modal open")
                    }
                }

                "modal" -> {
                    val value = json.getJSONObject("value")
                    val title = value.optString("title")
                    val content = value.optString("content")
                    val positiveButton = value.optString("positiveButton")
                    val negativeButton = value.optString("negativeButton")
                    val namespace = value.optString("namespace")
                    // -1 when absent. showModal schedules its expiry timer only for values above
                    // 0.
                    val expires = value.optInt("expires", -1)

                    showModal(title, content, positiveButton, negativeButton, namespace, expires, false)
                }

                "showAnimation" -> {
                    val animationObject = json.getJSONObject("value")
                    val url = animationObject.optString("url")
                    // A missing duration gives 0, so the hide step is posted with no delay.
                    val duration = animationObject.optInt("duration")
                    val fade = animationObject.optInt("fadeout")
                    val clickThrough = animationObject.optBoolean("clickThrough")

                    celebrateEvent(url, duration, fade, clickThrough)
                }

                "geoLocate" -> {
                    logger.log(Debug, LOCATION, "received geoLocate event: $payload")
                    homeFragment.receivedGeoLocateEvent(json)
                }

                "initializeAuthentication" -> {
                    biometricAnalytics.trackBiometricsEnabled()
                    sendUiCommandUseCase.execute(WebViewAction.InitializeAuthentication())
                }

                "animationComplete" -> {
                    // The portal is told first, then the pending hide timer and any fade are
                    // cancelled, and the overlay is cleared at once.
                    publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.AnimationComplete))
                    stopCelebration()
                    finishCelebration()
                }

                "hitEvent" -> {
                    try {
                        val hitEvent = json.getJSONObject("value")
                        // Both "key" and "evt" are required; a failure is logged here without
                        // ending the outer dispatch with an error.
                        homeFragment.xPushEvent(hitEvent.getString("key"), hitEvent.getString("evt"))
                    } catch (e: Exception) {
                        logger.log(Error, PARSING, "failed to parse event", e)
                    }
                }

                "viewType" -> {
                    val vt = json.optString("value")
                    val webPageType = json.optString("pageType")
                    // The menus are rebuilt only when the view type changes, and dual branding
                    // only when the page type changes.
                    if (vt != viewType) {
                        viewType = vt
                        menuHandler?.setMenus()
                    }
                    if (webPageType != webSessionStateDataCache.getPageType()) {
                        webSessionStateDataCache.setPageType(webPageType)
                        menuHandler?.updateDualBranding()
                    }
                }
            } //end switch
        } catch (e: JSONException) {
            ErrorLogger.Logger.error(e, "postMessage json")
        }
    }

    /**
     * Sends the button choice as a JSON string, for example {"namespace":"X","button":"POSITIVE"},
     * wrapped as a ModalResponse.
     */
    private fun sendDialogClickAppEvent(namespace: String, button: String) {
        try {
            JSONObject().apply {
                put("namespace", namespace)
                put("button", button)
            }.let {
                publishEventUseCase.send(
                    PortalEventSender.SendEventArgs(AppEvent.ModalResponse(value = it.toString()))
                )
            }
        } catch (e: JSONException) {
            ErrorLogger.Logger.error(e, "json error")
        }
    }

    /**
     * Closes any external game, which also clears the session cache, and then rebuilds the menus
     * for the new state.
     */
    private fun setOutOfGame() {
        closeExternalGame()
        menuHandler?.setMenus()
    }

    /**
     * Settings shared by the game and overlay views. The settings object is returned so a caller
     * can override parts, as the overlay does with zoom.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(webview: WebView): WebSettings {
        // If the fragment is gone, appName is null and the string template appends the text "null"
        // to the user agent.
        val appName = weakHomeFragment.get()?.getString(
            R.string.user_agent_suffix,
            "2023.08.1-6244d07",
            BuildConfig.IS_SINGLE_APP
        )
        return webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            userAgentString = userAgentString + " $appName"
            // this will allow media files to autoStart
            mediaPlaybackRequiresUserGesture = false
            // Third-party cookies are accepted for this view.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
        }
    }

    /**
     * Swaps only when an external game is open and the main view is showing. The zero-delay post
     * moves the swap to a later turn of the main looper.
     */
    private fun showGameWebView() {
        webViewGame = getWebViewGame()
        // getWebViewGame above creates the game view if needed, even when no swap follows.
        if (webSessionStateDataCache.isExternalGame() && webViewMain.visibility == View.VISIBLE) {
            Handler(Looper.getMainLooper()).postDelayed({
                webViewMain.visibility = View.GONE
                webViewGame?.visibility = View.VISIBLE
            }, 0L)
        }
    }

    /**
     * The reverse swap runs after WEBVIEW_SWITCH_DELAY milliseconds, and only if an external game
     * is open and its view is visible. Menu taps call this after sending their event to the
     * portal.
     */
    private fun showMainWebView() {
        webViewGame = getWebViewGame()
        if (webSessionStateDataCache.isExternalGame()) {
            if (webViewGame?.visibility == View.VISIBLE) {
                Handler(Looper.getMainLooper()).postDelayed({
                    webViewGame?.visibility = View.GONE
                    webViewMain.visibility = View.VISIBLE
                }, WEBVIEW_SWITCH_DELAY.toLong())
            }
        }
    }

    /**
     * Shows the Mitek alert dialog asking for a driver's license scan;
     * the positive button starts the PDF417 scan flow.
     */
    private fun showMitekAlertDialog() {
        // With no fragment, no dialog is shown and the scan is not started.
        val homeFragment: HomeFragment = weakHomeFragment.get() ?: return
        AlertDialog.Builder(homeFragment.requireContext()).also { builder ->
            AlertDialogBasicBinding.inflate(LayoutInflater.from(homeFragment.requireContext()))
                .apply {
                    builder.setCancelable(false)
                    neutralBtn.visibility = View.GONE
                    titleTv.visibility = View.GONE
                    messageTv.text = stringRepository.get(ANDROID_ALERT_DRIVERS_LICENSE)
                    positiveBtn.apply {
                        setText(android.R.string.ok)
                        setOnClickListener {
                            homeFragment.triggerMiSnapWithCheck("PDF417")
                            mitekModalAlert?.cancel()
                        }
                    }
                    negativeBtn.apply {
                        text = stringRepository.get(ANDROID_WEB_VIEW_HANDLER_ALERT_CANCEL)
                        setOnClickListener {
                            publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.MitekCancelled))
                            logger.log(Debug, MITEK, "startMitek cancelled")
                            mitekModalAlert?.cancel()
                        }
                    }

                    // An earlier Mitek dialog that is still showing is dismissed before the field
                    // is pointed at the new one, so the old one cannot stay on screen unreachable.
                    if (mitekModalAlert?.isShowing == true) {
                        mitekModalAlert?.dismiss()
                    }
                    builder.setView(root)
                    mitekModalAlert = builder.create()
                    mitekModalAlert?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    mitekModalAlert?.show()
                }
        }
    }

    /**
     * A native dialog is shown only during an external game, for the "PROMO_GAME_INVITATION_BINGO"
     * namespace, or for a replay. Otherwise the portal gets "NA" at once. Non-replay dialogs
     * report each button to the portal through sendDialogClickAppEvent. Replays call the supplied
     * lambdas instead. expires is in seconds, and only values above 0 schedule automatic
     * dismissal.
     */
    fun showModal(
        title: CharSequence?,
        content: String,
        positiveButton: CharSequence?,
        negativeButton: CharSequence,
        namespace: String,
        expires: Int,
        isReplay: Boolean,
        positiveButtonAction: (() -> Unit)? = null,
        negativeButtonAction: (() -> Unit)? = null
    ) {
        if (webSessionStateDataCache.isExternalGame() || namespace == "PROMO_GAME_INVITATION_BINGO" || isReplay) {
            // Empty content shows nothing. The portal still gets "NA" unless this is a replay,
            // which has no portal request to answer.
            if (content.isEmpty()) {
                logger.log(Warning, MODAL, "Not showing modal - no content: $namespace")
                if (!isReplay) {
                    publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.ModalResponse(value = "NA")))
                }
                return
            }
            logger.log(Debug, MODAL, "Showing native modal $namespace")
            // Brings the game view forward if the main view is covering it, so the dialog appears
            // over the game.
            showGameWebView()
            // Returns without a response if the fragment is gone; the portal gets no answer in
            // that case.
            val homeFragment = weakHomeFragment.get() ?: return
            AlertDialog.Builder(homeFragment.requireContext()).also { builder ->
                AlertDialogBasicBinding.inflate(LayoutInflater.from(homeFragment.requireContext()))
                    .apply {
                        neutralBtn.visibility = View.GONE
                        // With neither label set, one cancelable Cancel button is shown. On a
                        // replay that button runs positiveButtonAction.
                        if (TextUtils.isEmpty(positiveButton) && TextUtils.isEmpty(negativeButton)) {
                            positiveBtn.visibility = View.GONE
                            negativeBtn.apply {
                                text = stringRepository.get(ANDROID_WEB_VIEW_HANDLER_ALERT_CANCEL)
                                builder.setCancelable(true)
                                setOnClickListener {
                                    if (!isReplay) {
                                        sendDialogClickAppEvent(namespace, "CANCEL")
                                    } else {
                                        positiveButtonAction?.invoke()
                                    }
                                    modalAlert?.cancel()
                                }
                            }
                        } else {
                            // With at least one label, the dialog cannot be cancelled by back or
                            // outside touch; only its buttons close it.
                            builder.setCancelable(false)
                            if (positiveButton.isNullOrBlank()) {
                                positiveBtn.visibility = View.GONE
                            } else {
                                positiveBtn.apply {
                                    text = positiveButton
                                    setOnClickListener {
                                        if (!isReplay) {
                                            sendDialogClickAppEvent(namespace, "POSITIVE")
                                        } else {
                                            positiveButtonAction?.invoke()
                                        }
                                        modalAlert?.cancel()
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(negativeButton)) {
                                negativeBtn.visibility = View.GONE
                            } else {
                                negativeBtn.apply {
                                    text = negativeButton
                                    setOnClickListener {
                                        if (!isReplay) {
                                            sendDialogClickAppEvent(namespace, "NEGATIVE")
                                        } else {
                                            negativeButtonAction?.invoke()
                                        }
                                        modalAlert?.cancel()
                                    }
                                }
                            }
                        }

                        // Any portal modal still showing is dismissed and answered with this
                        // message before modalAlert is replaced by the new dialog.
                        closeAlertDialog("{type:'modalResponse', value:'NA'}")
                        if (title.isNullOrBlank()) {
                            titleTv.visibility = View.GONE
                        } else {
                            titleTv.text = title
                        }

                        messageTv.text = content
                        builder.setView(root)
                        modalAlert = builder.create()
                        modalAlert?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        modalAlert?.show()

                        if (expires > 0) {
                            // The no-argument Handler binds to the calling thread's looper, which
                            // is the UI thread here.
                            val handler = Handler()
                            val expiredDialog = Runnable {
                                // When the timer fires, the dialog is dismissed only if it is
                                // still showing. The portal gets "NA" unless this is a replay.
                                if (modalAlert?.isShowing == true) {
                                    if (!isReplay) {
                                        publishEventUseCase.send(
                                            PortalEventSender.SendEventArgs(
                                                AppEvent.ModalResponse(value = "NA")
                                            )
                                        )
                                    }
                                    modalAlert?.dismiss()
                                }
                            }
                            // The dismiss listener removes the timer, so a dialog closed by a
                            // button does not leave a pending callback.
                            modalAlert?.setOnDismissListener {
                                handler.removeCallbacks(expiredDialog)
                            }
                            // For example, expires 10 gives 10000 ms.
                            handler.postDelayed(expiredDialog, (expires * 1000).toLong())
                        }
                    }
            }
        } else {
            logger.log(Warning, MODAL, "Not showing modal - no external game")
            publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.ModalResponse(value = "NA")))
        }
    }

    /**
     * Creates the overlay if needed, then stops any view animation and fade, removes the pending
     * hide step and restores full opacity. It does not hide or blank the view; finishCelebration
     * does that.
     */
    private fun stopCelebration() {
        webViewAnimation = getAnimationWebView()
        webViewAnimation?.let { webview ->
            webview.clearAnimation()
            webview.animate().cancel()
            webview.removeCallbacks(animationRunnable)
            webview.alpha = 1f
        }
    }

    /**
     * A null level clears the Firebase property after logout. Datadog receives null, and the
     * monitoring attribute receives "".
     */
    private fun updateAnalyticsLoyaltyLevel(loyaltyLevel: Int?) {
        appStartAnalytics.controller.firebaseTracker.analytics
            .setUserProperty("user_loyalty_level", loyaltyLevel?.toString())
        datadogConfigurator.updateLoyaltyLevel(loyaltyLevel)
        monitoringAttributeManager.loyaltyLevel = loyaltyLevel?.toString() ?: ""
    }

    /**
     * Passing null clears the user id in both Firebase and Datadog, as logout and the logged-out
     * status path do.
     */
    private fun updateAnalyticsUserId(userId: String?) {
        appStartAnalytics.controller.firebaseTracker.analytics.setUserId(userId)
        datadogConfigurator.updateUserId(userId)
    }

    // ----------- MenuListener methods ---------- //
    override fun balanceTapped() {
        // The cashier event is always sent, but the view switches back from an external game only
        // in real-money mode.
        publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.CashierMenu))
        if (webSessionStateDataCache.isRealMoneyMode()) {
            showMainWebView()
        }
    }

    override fun bingoTapped() {
        publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.StartBingo))
        showMainWebView()
    }

    override fun bonusTapped() {
        publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.BonusMenu))
        showMainWebView()
    }

    override fun chatTapped() {
        logger.log(Debug, ACTION, "chat tapped")
        // Sends the chat menu event and the player chat toggle as two separate events, then clears
        // the native chat notification.
        publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.ChatMenu))
        val togglePlayerChat = PublishRSIEventNew.TogglePlayerChatWindow()
        publishEventUseCase.send(PortalEventSender.SendEventArgs(togglePlayerChat))
        showMainWebView()
        weakHomeFragment.get()?.clearChatNotification()
    }

    /**
     * Blanks the chosen view with about:blank and then hides it. GAME and ANIMATION create their
     * view first if it does not exist yet.
     */
    fun clearHiderWebView(webViewType: WebViewType?) {
        val targetWebView = when (webViewType) {
            WebViewType.GAME -> {
                webViewGame = getWebViewGame()
                webViewGame
            }
            WebViewType.ANIMATION -> {
                webViewAnimation = getAnimationWebView()
                webViewAnimation
            }
            else -> webViewMain
        }
        targetWebView?.loadUrl("about:blank")
        hideWebView(webViewType)
    }

    override fun gamesTapped() {
        logger.log(Debug, ACTION, "games tapped")
        // In real-money mode the game menu event is sent; otherwise the portal is asked for active
        // page 1.
        if (webSessionStateDataCache.isRealMoneyMode()) {
            publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.GameMenu))
        } else {
            publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.ActivePage(1)))
        }
        showMainWebView()
    }

    /**
     * Only changes visibility; the page in the view stays loaded.
     */
    fun hideWebView(webViewType: WebViewType?) {
        val targetWebView = when (webViewType) {
            WebViewType.GAME -> {
                webViewGame = getWebViewGame()
                webViewGame
            }
            WebViewType.ANIMATION -> {
                webViewAnimation = getAnimationWebView()
                webViewAnimation
            }
            else -> webViewMain
        }
        targetWebView?.visibility = View.GONE
    }

    override fun loginTapped() {
        logger.log(Debug, ACTION, "login tapped")
        weakHomeFragment.get()?.onInitializeAuthentication(AnalyticsEvent.LoginBtnTap)
    }

    /**
     * Single-app builds open the jurisdiction screen natively; other builds ask the portal for its
     * site selection menu.
     */
    override fun logoTapped() {
        logger.log(Debug, ACTION, "logo tapped")
        if (BuildConfig.IS_SINGLE_APP) {
            weakHomeFragment.get()?.openJurisdictionScreen()
        } else {
            publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.SiteSelectMenu))
        }
    }

    override fun myAccTapped() {
        publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.AccountMenu))
        showMainWebView()
    }

    fun onPauseHome() {
        // The reference is kept after release; the next bingo invite releases it again before
        // replacing it.
        onBackground = true
        mediaPlayer?.release()
    }

    /**
     * Entry point called from page JavaScript, on a WebView background thread. The raw payload
     * goes to the RSI use case on that thread, and dispatch is posted to the UI thread. A null
     * payload skips logging and the use case but still reaches postMessageHandler.
     */
    @Throws(IOException::class)
    @JavascriptInterface
    fun postMessage(payload: String?) {
        payload?.let {
            // Player credentials carry a password and are not written to the log
            val isCredentials =
                runCatching { JSONObject(it).optString("type") }.getOrNull() == "playerCredentials"
            logger.log(Local, RECEIVED_EVENT, if (isCredentials) "playerCredentials" else it)
            handleRSIEventUseCase.invoke(it)
        }

        try {
            // A collected fragment drops the message. requireActivity throws when the fragment is
            // detached, and the Throwable catch logs that.
            val homeFragment = weakHomeFragment.get() ?: return
            homeFragment.requireActivity().runOnUiThread {
                postMessageHandler(payload, homeFragment)
            }
        } catch (e: Throwable) {
            ErrorLogger.Logger.error(e, "Could not handle javascript postMessage")
        }
    }

    /**
     * Only changes visibility. GAME and ANIMATION create their view first if it does not exist
     * yet.
     */
    fun showWebView(webViewType: WebViewType?) {
        val targetWebView = when (webViewType) {
            WebViewType.GAME -> {
                webViewGame = getWebViewGame()
                webViewGame
            }
            WebViewType.ANIMATION -> {
                webViewAnimation = getAnimationWebView()
                webViewAnimation
            }
            else -> webViewMain
        }
        targetWebView?.visibility = View.VISIBLE
    }

    override fun signupTapped() {
        logger.log(Debug, ACTION, "signup tapped")
        // Signup and sports are sent as active page numbers 2 and 3, while games uses 1.
        publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.ActivePage(2)))
    }

    override fun sportsTapped() {
        logger.log(Debug, ACTION, "sports tapped")
        publishEventUseCase.send(PortalEventSender.SendEventArgs(AppEvent.ActivePage(3)))
    }

    /**
     * The script is wrapped in a JavaScript try/catch, so a script error stays in the page. A
     * RuntimeException from the call itself is logged as a warning.
     */
    private fun evaluateScript(script: String) {
        weakHomeFragment.get()?.run {
            requireActivity().runOnUiThread {
                try {
                    webViewMain.evaluateJavascript("try{$script} catch (err) {}", null)
                } catch (e: RuntimeException) {
                    ErrorLogger.Logger.warn(e, "Failed to evaluateScript already on UI thread")
                }
            }
        }
    }

    /**
     * "PORTRAIT" locks portrait and "LANDSCAPE" allows either landscape side by sensor. Any other
     * value returns control to the user setting.
     */
    private fun setOrientation(orientation: String) {
        weakHomeFragment.get()?.activity?.let { activity ->
            activity.requestedOrientation = when (orientation) {
                "PORTRAIT" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                "LANDSCAPE" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_USER
            }
        }
    }

    /**
     * Menus are rebuilt after a configuration change such as rotation.
     */
    fun onConfigurationChanged() {
        menuHandler?.setMenus()
    }

    /**
     * The title callback only defers to the default implementation.
     */
    inner class GameWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }

    fun onResumeHome() {
        onBackground = false
    }

    override fun burgerTapped() {
        // Opens the drawer from the start edge, which is the left edge in left-to-right layouts.
        weakViewBind.get()?.drawerLayout?.openDrawer(androidx.core.view.GravityCompat.START)
    }

    override fun tournamentTapped(tournamentId: Int) {
        // The tournament event's publish script runs in the main view through evaluateScript.
        RsiEvent.NavigateToTournament(tournamentId).toPublishString().run(::evaluateScript)
    }


    /**
     * Dagger matches the assisted parameters by type, so these names need not match the
     * constructor's.
     */
    @AssistedFactory
    interface WebViewHandlerFactory {
        fun create(
            weakHomeFragment: WeakReference<HomeFragment>,
            viewBind: WeakReference<FragmentHomeBinding>,
            webViewMain: WebView
        ): WebViewHandler
    }

    companion object {
        /**
         * Preference key read and written by the "status" branch to send FirstRun only once.
         */
        const val PREF_KEY_FIRST_RUN = "firstrun"
        /**
         * Milliseconds waited in showMainWebView before the main view replaces the game view.
         */
        private const val WEBVIEW_SWITCH_DELAY = 300
    }
}
