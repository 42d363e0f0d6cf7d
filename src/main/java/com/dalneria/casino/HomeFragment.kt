/*
 * Hosts the app's main web portal. A WebView shared at application scope is moved into this
 * fragment's layout, given its own WebViewClient and WebChromeClient, and exposed to page script
 * through the WebViewHandler registered as "appHandler". Page requests reach native code as
 * WebViewAction lists from HomeViewModel, and onCommandReceive dispatches them to payment
 * tokenization, document capture, identity verification, geolocation, sign-in, sharing and
 * navigation; most results go back to the page as AppEvent values sent through the view model.
 * LiveData from the view model drive the drawer, top menus, notifications, loading overlay and
 * error screens. Lifecycle order matters: onCreate fetches the web view, onCreateView reuses the
 * binding on return from the back stack, onViewCreated re-parents the web view and does one-time
 * setup only on first creation, and onResume and onPause register and unregister listeners as a
 * pair.
 */
package com.dalneria.casino

import app.analytics2.NavigationEvent2 as AnalyticsEvent
import app.analytics2.GameEvents
import app.analytics2.UserLoginTracker as MainAnalytics
import app.analytics2.ValueEvent
import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.ViewUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import com.dalneria.service.keepalive.KeepAliveService
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.bridge.AnalyticsEvent as AuthSource
import app.bridge.WebViewAction
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoClient
import com.braintreepayments.api.VenmoListener
import com.braintreepayments.api.VenmoRequest
import com.braintreepayments.api.VenmoPaymentMethodUsage
import com.datadog.android.webview.DatadogEventBridge
import com.google.android.material.color.MaterialColors
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.lanlazo.misnap.misnapworkflow_UX2.MiSnapWorkflowActivity_UX2
import com.cyroro.data.network.model.BackImage
import com.cyroro.data.network.model.CheckScanRequest
import com.cyroro.data.network.model.PhotoFillRequest
import com.cyroro.domain.model.AppEvent
import com.cyroro.domain.model.notification.AlertNotification
import com.cyroro.domain.model.notification.Notification
import com.cyroro.domain.model.notification.ToastNotification
import com.squareup.moshi.Moshi
import com.dalneria.casino.HomeViewModel.Navigation
import com.dalneria.casino.HomeViewModel.ScreenState
import com.dalneria.casino.databinding.FragmentHomeBinding
import com.dalneria.core.model.AppBrand
import com.dalneria.crash.MonitoringAttributeManager
import com.dalneria.data.sharing.BetslipShareData
import com.dalneria.di.qualifiers.Brand
import com.dalneria.error.presentation.ErrorScreenArgs
import com.dalneria.extensions.cloudflareAwareLoad
import com.dalneria.extensions.safelyNavigate
import com.dalneria.handler.WebViewHandler
import com.dalneria.handler.WebViewHandler.WebViewType
import com.dalneria.model.NavigationItemUi
import com.dalneria.model.NavigationUi
import com.dalneria.presentation.common.AlertNotificationDialog
import com.dalneria.presentation.drawermenu.DrawerMenuRecyclerViewAdapter
import com.dalneria.presentation.extensions.Do
import com.dalneria.presentation.extensions.observe
import com.dalneria.utils.MapUtils
import com.dalneria.utils.removeW3
import com.dalneria.utils.toImage
import com.dalneria.utils.ui.isPortraitMode
import com.dalneria.verification.VerificationWrapper
import app.configuration.ConfigurationRepository
import app.connection.ConnectionMonitor
import dagger.hilt.android.AndroidEntryPoint
import app.geolocation.GeoLocationCallback
import app.geolocation.GeoLocationManager
import app.notify.PushConnector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.localization.LocalizationKey
import errorlogging.ErrorLogger
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger
import app.gameservice.ConfigServiceFactory
import org.json.JSONException
import org.json.JSONObject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import app.portal.PortalEventSender
import retrofit2.HttpException
import app.session.UserSessionDataSource
import app.session.WebSessionStateDataCache
import app.strings.StringRepository

@AndroidEntryPoint(Fragment::class)
@RuntimePermissions
class HomeFragment : Hilt_HomeFragment(), MiSnapBackData.BackDataChangeListener, ConnectionMonitor.ConnectionListener,
    GeoLocationCallback {

    /**
     * Supplies the single WebView that outlives this fragment's views; every new view hierarchy
     * adopts the same instance instead of creating its own.
     */
    @Inject
    lateinit var applicationScopedWebView: ApplicationScopedWebView

    @Inject
    lateinit var appEventsAnalytics: GameEvents

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var connectionStateTracker: ConnectionMonitor

    @Inject
    lateinit var drawerMenuAdapter: DrawerMenuRecyclerViewAdapter

    @Inject
    @Brand
    lateinit var appBrand: AppBrand

    @Inject
    lateinit var mainAnalytics: MainAnalytics

    @Inject
    lateinit var mitekServiceFactory: ConfigServiceFactory

    @Inject
    lateinit var monitoringAttributeManager: MonitoringAttributeManager

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var stringRepository: StringRepository

    @Inject
    lateinit var userInfo: UserSessionDataSource

    @Inject
    lateinit var webViewHandlerFactory: WebViewHandler.WebViewHandlerFactory

    @Inject
    lateinit var webPageState: WebSessionStateDataCache

    @Inject
    lateinit var logger: Logger

    /**
     * Only used when BuildConfig.HAS_VELVETEC is set; otherwise velveTecBridge stays null and
     * every geolocation path below becomes a no-op.
     */
    @Inject
    lateinit var velveTecBridgeFactory: GeoLocationManager.GeoLocationManagerFactory

    @Inject
    lateinit var verificationWrapperFactory: VerificationWrapper.VerificationWrapperFactory

    /**
     * Replaced by each OpenGarsavex command and read by garsavexResult when the verification
     * activity returns, so only the most recent session's result can be handled.
     */
    private var verificationWrapper: VerificationWrapper? = null

    /**
     * Cleared only in onDestroy, not in onDestroyView, so the same view hierarchy survives a trip
     * through the back stack and onCreateView can hand it back.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws NullPointerException once onDestroy has nulled the backing field; callbacks that may
     * run after that point have to guard against it.
     */
    internal val binding
        get() = _binding!!

    /**
     * Assigned in onCreate from the application-scoped provider, so it is ready before any view
     * callback and stays the same instance for the fragment's life.
     */
    internal lateinit var mainWebView: WebView

    private var webViewHandler: WebViewHandler? = null
    /**
     * Holds the URL the page last asked for, or else the first portal URL. It is reloaded when the
     * connection returns and is matched against failing requests in onReceivedHttpError.
     */
    private var loadWebviewUrl: String = ""

    /**
     * The page's pending file-chooser callback. At most one is kept; it is answered in
     * onActivityResult or dropped when the chooser cannot start.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * Schedules the delayed fade-out of the chat notification; the pending runnable is removed
     * before each new notification and in onDestroy.
     */
    private val mHandler = Handler()

    /**
     * Created lazily on the first PDF417 capture, with this fragment as its change listener, so
     * setting data on it triggers onBackDataChanged.
     */
    private var backData: MiSnapBackData? = null

    /**
     * The music-stream volume captured in onPause (and first in onViewCreated) and written back in
     * onResume and onDestroy.
     */
    private var volumeStreamVolume: Int = 0
    private var audioManager: AudioManager? = null
    private lateinit var venmoClient: VenmoClient
    private var braintreeClient: BraintreeClient? = null

    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    private var alertNotificationDialog: AlertNotificationDialog? = null
    private var velveTecBridge: GeoLocationManager? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Set when onCreateView reuses the existing binding; onViewCreated then returns before the
     * one-time setup so listeners, bridges and clients are not created twice.
     */
    private var restoringStateFromBackStack: Boolean = false

    /**
     * Package-name prefixes checked by canBeHandledByOtherRushApp; an external link that any
     * installed app under one of these prefixes can open is sent straight to that app.
     */
    private val rsiPackageNamePrefixes = arrayOf("com.rush.", "com.dalneria.")

    /**
     * Registers the back callback against the fragment lifecycle so it is removed automatically
     * when the fragment is destroyed, and obtains the shared web view before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        mainWebView = applicationScopedWebView.getWebView(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A non-null binding here means the fragment is coming back from the back stack with its
        // views intact, so the existing root is returned and onViewCreated is told to skip setup.
        if (_binding != null) {
            restoringStateFromBackStack = true
            return binding.root
        }

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Final teardown: cancels the pending chat fade, unregisters the share receiver, drops the
     * binding, stops geolocation, clears view model data and restores the saved volume, then
     * disposes Rx work and releases the handler references.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(chatNotificationRunnable)
        // The share receiver is registered only while a chooser is open and unregisters itself on
        // first delivery, so unregistering here throws IllegalArgumentException in the usual case;
        // the exception is ignored.
        try {
            requireContext().unregisterReceiver(appToShareBetslipReceiver)
        } catch (e: IllegalArgumentException) {
        }
        // Empties the content container before the binding is dropped so the shared web view and
        // any custom views are not kept attached to a dead hierarchy.
        _binding?.contentHome?.root?.removeAllViews()
        _binding = null

        velveTecBridge?.let { geoLocationManager ->
            geoLocationManager.stop(requireActivity())
        }

        // requireActivity inside the view model or volume calls can throw once the activity is
        // gone; the catch logs it instead of crashing teardown.
        try {
            viewModel.clearData()
            ErrorLogger.debug("onDestroy()")
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volumeStreamVolume, 0)
        } catch (e: RuntimeException) {
            ErrorLogger.info("MainActivity probably killed because of old shortcut")
        }

        // clear() disposes every subscription made by setStrings and the capture uploads, so their
        // callbacks cannot touch the released binding.
        compositeDisposable.clear()
        // The menu handler keeps its own subscription; it is disposed separately because the
        // composite here does not own it.
        webViewHandler?.menuHandler?.disposable?.dispose()
        webViewHandler?.menuHandler = null
        webViewHandler = null
        velveTecBridge = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the shared web view from this container; since the binding is kept, the same
        // WebView would otherwise still have this container as its parent when another hierarchy
        // adopts it.
        binding.contentHome.mainWebviewContainer.removeAllViews()
    }

    /**
     * Undoes onResume. The receiver must have been registered in onResume, because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    override fun onPause() {
        webViewHandler?.onPauseHome()
        connectionStateTracker.unregisterCallback(this)
        requireContext().unregisterReceiver(broadcastReceiver)
        // Records the current music volume so onResume and onDestroy can restore it; 0 is used
        // when no AudioManager exists yet.
        volumeStreamVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volumeStreamVolume, 0)
        ErrorLogger.debug("onPause()")
        super.onPause()
    }

    @SuppressLint("TimberArgCount")
    override fun onResume() {
        super.onResume()
        webViewHandler?.onResumeHome()
        connectionStateTracker.registerCallback(this)

        // Only PROVIDERS_CHANGED_ACTION is registered, so broadcastReceiver reacts to location
        // setting changes only while the fragment is resumed.
        val filter = IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }

        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volumeStreamVolume, 0)
        requireContext().registerReceiver(broadcastReceiver, filter)
        // Re-runs the handler's layout logic in case the orientation or size changed while the
        // fragment was paused.
        webViewHandler?.onConfigurationChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.savedState()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        ErrorLogger.debug("onStop()")
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which runs the pending @NeedsPermission
        // method on grant or the denied and never-ask callbacks otherwise.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Creates the Braintree and Venmo clients. BraintreeClient pulls its client token lazily
     * through the callback, which suspends on venmoTokenFlow until onOpenVenmoCommand has emitted
     * a token.
     */
    private fun setupVenmo() {
        // Construct and persist the client; the client token is taken from the Venmo token flow.
        val client = BraintreeClient(requireActivity()) { clientTokenCallback ->
            lifecycleScope.launch {
                // first() returns the replayed latest token immediately if one was already
                // emitted, otherwise it waits in lifecycleScope for the next emission.
                clientTokenCallback.onSuccess(venmoTokenFlow.first())
            }
        }
        braintreeClient = client

        // Construct and persist the Venmo delegate.
        venmoClient = VenmoClient(this, client).apply {
            // Both outcomes of tokenization go to the view model, which reports them to the page.
            setListener(object : VenmoListener {
                override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
                    viewModel.onVenmoSuccess(venmoAccountNonce)
                }

                override fun onVenmoFailure(error: Exception) {
                    viewModel.onVenmoFailure(error)
                }
            })
        }
    }

    /**
     * Scoped to this fragment, so it outlives views recreated from the back stack but not the
     * fragment itself.
     */
    internal val viewModel: HomeViewModel by viewModels()

    /**
     * replay = 1 with DROP_OLDEST means tryEmit never fails and a collector always sees only the
     * newest token; emitting "a" and then "b" before the token callback runs leaves just "b".
     */
    private val _venmoTokenFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val venmoTokenFlow: SharedFlow<String> = _venmoTokenFlow

    /**
     * Registered at construction, as activity-result launchers must be before the fragment is
     * started. The result is handed to whichever wrapper the last OpenGarsavex command created;
     * with no wrapper it is dropped.
     */
    private val garsavexResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        verificationWrapper?.let { wrapper ->
            wrapper.handleResult(result.data, GarsavexStatusCallback(this, wrapper))
        }
    }

    /**
     * Runs on every view creation; the steps above the restoringStateFromBackStack check must run
     * each time, the rest only on first creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Move the shared web view into this fragment's container
        if (mainWebView.parent != null) {
            (mainWebView.parent as ViewGroup).removeView(mainWebView)
        }
        binding.contentHome.mainWebviewContainer.addView(mainWebView)

        // Observers are attached on every view creation, including back-stack returns, because
        // each new view lifecycle needs its own observers.
        viewModel.onOrientation(requireContext().isPortraitMode())
        observeLiveData()

        if (restoringStateFromBackStack) {
            return
        }

        // The geolocation bridge gets the fragment through a WeakReference so the bridge does not
        // keep a destroyed fragment alive; without the build flag it stays null.
        if (BuildConfig.HAS_VELVETEC) {
            velveTecBridge = velveTecBridgeFactory
                .create(lifecycle, requireContext().applicationContext, WeakReference(this))
        }

        velveTecBridge?.start(requireActivity())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ViewUtils.makeOptionalFitsSystemWindows(requireActivity().window.decorView)
        }

        // setWebView creates webViewHandler, which the drawer listener and most LiveData handlers
        // use through null-safe calls.
        requestPermissions()
        setStrings()
        setupView()
        setWebView()
        setUpSideDrawerMenu()

        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Captures the starting music volume so the first onPause and onResume have a value to
        // restore.
        volumeStreamVolume = (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0)

        CookieManager.getInstance().setAcceptThirdPartyCookies(mainWebView, true)
        requestReviewInfo()

        DatadogEventBridge.setup(mainWebView)

        // A non-null bundle means the fragment was recreated after process or configuration loss,
        // and the view model is told the page is being restored.
        if (savedInstanceState != null) {
            viewModel.onPageRestored()
        }
        // Venmo setup happens only on first view creation because venmoClient is lateinit and
        // assigned once per fragment.
        setupVenmo()
    }

    /**
     * Collects only permissions still denied and requests them in one system dialog; an empty list
     * means no dialog. Location and Bluetooth are requested only in builds with HAS_VELVETEC,
     * Bluetooth scan and connect only on API 31 and up, and notification permission only on API 33
     * and up.
     */
    private fun requestPermissions() {
        val permissionsToRequest = mutableListOf<String>()

        if (BuildConfig.HAS_VELVETEC &&
            (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED)
        ) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && BuildConfig.HAS_VELVETEC) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_DENIED
            ) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN)
            }

            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_DENIED
            ) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        ) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        if (permissionsToRequest.isNotEmpty()) {
            requestPermissionLauncher.launch(permissionsToRequest.toTypedArray())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reports the new orientation so the view model can adjust the menus, then lets the
        // handler relayout.
        viewModel.onOrientation(requireContext().isPortraitMode())

        webViewHandler?.onConfigurationChanged()
    }

    @SuppressLint("InlinedApi")
    private fun requestReviewInfo() {
        reviewManager = ReviewManagerFactory.create(requireContext())
        reviewManager?.requestReviewFlow()
            ?.addOnCompleteListener { task ->
                logger.log(
                    LogLevel.Debug,
                    LogTag.ACTION,
                    "requestReviewFlow complete. Task is successful = ${task.isSuccessful}"
                )
                if (task.isSuccessful) {
                    reviewInfo = task.result
                } else {
                    logger.log(LogLevel.Warning, LogTag.ACTION, "requestReviewFlow complete.", task.exception)
                }
            }
            ?.addOnFailureListener { e ->
                logger.log(LogLevel.Warning, LogTag.ACTION, "requestReviewFlow failure", e)
            }
    }

    /**
     * Does nothing until requestReviewInfo has succeeded, because both the manager and the cached
     * ReviewInfo are required.
     */
    fun launchReviewFlow() {
        reviewManager?.let { manager ->
            reviewInfo?.let { info ->
                manager.launchReviewFlow(requireActivity(), info)
                    .addOnCompleteListener {
                        logger.log(LogLevel.Debug, LogTag.ACTION, "launchReviewFlow complete")
                    }
            }
        }
    }

    /**
     * The fallback shown when a string is absent; a key whose key property is "X" yields
     * "MISSING[X]".
     */
    private fun defaultValueFor(key: LocalizationKey) = "MISSING[${key.key}]"

    /**
     * The subscription is kept in compositeDisposable so it ends in onDestroy; every emitted map
     * replaces the jurisdiction text.
     */
    private fun setStrings() {
        compositeDisposable.add(
            stringRepository.observeAll()
                .subscribe(
                    { strings ->
                        setStringsLoaded(strings)
                    },
                    { throwable ->
                        ErrorLogger.error(throwable, "Error observing strings")
                    }
                )
        )
    }

    /**
     * Only an empty jurisdiction value hides the divider; a missing key falls back to the
     * "MISSING[...]" placeholder, which is not empty, so the divider stays visible.
     */
    private fun setStringsLoaded(strings: Map<String, String>) {
        val jurisdictionCode: String =
            MapUtils.getOrDefault(strings, "JURISDICTION", defaultValueFor(LocalizationKey.JURISDICTION))
        if (jurisdictionCode.isEmpty()) {
            binding.sideMenu.lgBtnSideMenu.setDividerVisibility(false)
        }
        binding.sideMenu.sideMenuJurisdiction.text = jurisdictionCode
    }

    /**
     * Wires the drawer. Every click is first reported to the view model; then the dev-settings
     * item, a reload when the home page never loaded, http links and other actions are handled in
     * that order, and the drawer closes.
     */
    private fun setUpSideDrawerMenu() {
        drawerMenuAdapter.setOnClickListener { item, userIsOnline ->
            viewModel.onNavigationItemSelected(item)
            // Checked before the when, so the dev-settings item works even while the reload branch
            // would otherwise apply.
            if (item.action == "dev_settings") {
                viewModel.showDevSettingsClicked()
                binding.drawerLayout.closeDrawers()
                return@setOnClickListener
            }
            when {
                // While online with no home page loaded, any item, including an http link, only
                // triggers a page reload.
                userIsOnline && !webPageState.isHomePageLoaded -> {
                    viewModel.sendAppEvent(AppEvent.ReloadPage)
                }
                // An http item marked externalUrl opens in another app via ACTION_VIEW; any other
                // http item replaces the page inside the main web view.
                item.action.startsWith("http") -> {
                    if (item.externalUrl) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(item.action)
                            )
                        )
                        // Returns before closeDrawers, so the drawer stays open behind the
                        // external app.
                        return@setOnClickListener
                    }

                    // Clears the game web view and shows the main container before loading, so the
                    // new page is not hidden behind a running game.
                    webViewHandler?.clearHiderWebView(WebViewType.GAME)
                    binding.contentHome.mainWebviewContainer.visibility = View.VISIBLE
                    // CloseGame is only sent when a home page exists to receive it.
                    if (webPageState.isHomePageLoaded) {
                        viewModel.sendAppEvent(AppEvent.CloseGame)
                    }

                    // Page states are reset and the menus rebuilt before the load so they do not
                    // reflect the previous page.
                    webPageState.clearPageStates()
                    webViewHandler?.menuHandler?.setMenus()
                    loadUrlInWebView(item.action)
                }
                else -> {
                    // Non-URL actions are interpreted by the view model and forwarded to the page.
                    viewModel.sendAppEvent(AppEvent.NavigationAction(item.action))
                }
            }

            binding.drawerLayout.closeDrawers()
        }

        // A null toolbar is passed, so the toggle is used only for its open and close callbacks,
        // which keep the view model's drawer state current.
        val actionBarDrawerToggle = object : ActionBarDrawerToggle(
            requireActivity(),
            binding.drawerLayout,
            null,
            R.string.main_navigation_drawer_open,
            R.string.main_navigation_drawer_close
        ) {
            override fun onDrawerClosed(drawerView: View) {
                viewModel.onDrawerClosed()
            }

            override fun onDrawerOpened(drawerView: View) {
                viewModel.onDrawerOpened()
            }
        }

        binding.sideMenu.btnDrawerClose.setOnClickListener {
            binding.drawerLayout.closeDrawers()
        }

        with(binding.drawerLayout) {
            addDrawerListener(actionBarDrawerToggle)
            // syncState aligns the toggle with the drawer's current open or closed state.
            actionBarDrawerToggle.syncState()
        }
    }

    private fun setupView() {
        binding.run {
            sideMenu.rvDrawerMenu.adapter = drawerMenuAdapter
            // Sets reverse speed, starts and immediately pauses the loading animation, while the
            // progress bar is shown.
            contentHome.contentLoading.lottieImg.run {
                speed = -1f
                playAnimation()
                pauseAnimation()
            }
            contentHome.contentLoading.pbLoading.visibility = View.VISIBLE
        }

        // Keeps the screen on whenever this fragment's window is showing.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The responsible gaming group is shown only when the build flavor's cage is in
        // CAGES_WITH_RESPONSIBLE_GAMING_NOTICE, for example "co_rb".
        binding.sideMenu.groupResponsibleGaming.isVisible = BuildConfig.FLAVOR_cage in CAGES_WITH_RESPONSIBLE_GAMING_NOTICE
    }

    /**
     * Reached only through the generated triggerGeolocationWithPermissionCheck once fine location
     * is granted.
     */
    @SuppressLint("MissingPermission", "WrongConstant", "InlinedApi")
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun triggerGeolocation(geolocationReason: String, isSupplementary: Boolean) {
        velveTecBridge?.triggerGeolocation(geolocationReason, isSupplementary)
    }

    /**
     * No rationale UI is shown; the system request proceeds straight away.
     */
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    fun showRationaleForLocation(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * Denied and never-ask outcomes are passed to the bridge so it can report them.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun showDeniedForLocation() {
        velveTecBridge?.notifyVelveTecPermissionDenied()
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    fun showNeverAskForLocation() {
        velveTecBridge?.notifyVelveTecPermissionNeverAsk()
    }

    /**
     * Builds the job settings JSON holding the document type and starts the MiSnap workflow with
     * request code 3, whose result is handled in onActivityResult.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun triggerMiSnap(misnapDocumentType: String?) {
        mainAnalytics.tracker.track(AnalyticsEvent.MiSnap(ValueEvent.EventValue(misnapDocumentType)))
        // Start Mitek Data capture
        var miteksettings: JSONObject? = null
        try {
            miteksettings = JSONObject()
            miteksettings.put("MiSnapDocumentType", misnapDocumentType)
        } catch (e: JSONException) {
            ErrorLogger.error(e, "MiSnap")
        }
        val intent = Intent(requireContext(), MiSnapWorkflowActivity_UX2::class.java)
        intent.putExtra("misnap.lanlazo.com.JobSettings", miteksettings.toString())
        startActivityForResult(intent, 3)
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    fun showRationaleForCamera(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * Sending MitekCancelled lets the page end its capture flow when the camera permission is
     * refused, as it does for a cancelled capture.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun showDeniedForCamera() {
        viewModel.sendAppEvent(AppEvent.MitekCancelled)
        Toast.makeText(
            requireContext(),
            stringRepository.get(LocalizationKey.ANDROID_PERMISSION_CAMERA),
            Toast.LENGTH_LONG
        ).show()
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun showNeverAskForCamera() {
        viewModel.sendAppEvent(AppEvent.MitekCancelled)
        Toast.makeText(
            requireContext(),
            stringRepository.get(LocalizationKey.ANDROID_PERMISSION_CAMERA_NEVER_ASK),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Public entry point that goes through the generated camera permission check.
     */
    fun triggerMiSnapWithCheck(misnapDocumentType: String?) {
        triggerMiSnapWithPermissionCheck(misnapDocumentType)
    }

    /**
     * GeoLocationCallback hook; it routes the bridge's request through the generated location
     * permission check.
     */
    override fun triggerGeoLocationWithPermissionCheck(reason: String, isSupplementary: Boolean) {
        triggerGeolocationWithPermissionCheck(reason, isSupplementary)
    }

    override fun showLocationPermissionPopup(message: String) {
        showRequestLocationPopup(message)
    }

    /**
     * Shows the location prompt as a modal through the web view handler; OK opens the system
     * location settings. If the modal cannot be shown, the exception is logged and the message
     * appears as a toast.
     */
    private fun showRequestLocationPopup(message: String) {
        try {
            logger.log(LogLevel.Debug, LogTag.LOCATION, "Show Location permissions ask popup")
            webViewHandler?.showModal(
                stringRepository.get(LocalizationKey.ANDROID_LOCATION_PERMISSION_ERROR_TITLE),
                message,
                stringRepository.get(LocalizationKey.ANDROID_LOCATION_ERROR_BUTTON_OK),
                stringRepository.get(LocalizationKey.ANDROID_LOCATION_ERROR_BUTTON_CANCEL),
                "ANDROID_NATIVE_LOCATION_PERMISSIONS_POPUP",
                -1,
                true,
                {
                    logger.log(LogLevel.Debug, LogTag.LOCATION, "Location permissions ask popup - OK")
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                },
                {
                    logger.log(LogLevel.Debug, LogTag.LOCATION, "Location permissions ask popup - CANCEL")
                }
            )
        } catch (e: Exception) {
            ErrorLogger.error(e, "Location permission")
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun setWebView() {
        mainWebView.apply {
            webViewClient = MainWebViewClient()
            webChromeClient = MainWebChromeClient()
        }
        webViewHandler = webViewHandlerFactory.create(
            WeakReference(this),
            WeakReference(binding),
            mainWebView
        )
        webViewHandler?.let {
            mainWebView.addJavascriptInterface(it, "appHandler")
        }
    }

    fun updateSideMenuCustomToken(customTokens: Int) {
        viewModel.updateSideMenuCustomToken(customTokens)
    }

    fun updateSideMenuLoyaltyToken(loyaltyTokens: Int) {
        viewModel.updateSideMenuLoyaltyToken(loyaltyTokens)
    }

    /**
     * Handles a page request to geolocate. Without a bridge it returns at once. With location on,
     * a "value" of "SUPPLEMENTARY" sets that check type and runs geolocate(lastReason, true); any
     * other value, or none since optString then returns an empty string, clears the check type and
     * runs a standard check.
     */
    fun receivedGeoLocateEvent(json: JSONObject) {
        if (velveTecBridge == null) {
            return
        }
        if (isLocationEnabled()) {
            logger.log(LogLevel.Debug, LogTag.LOCATION, "location is enabled")
            val checkType: String = json.optString("value")
            val isSupplementaryCheck = checkType == "SUPPLEMENTARY"
            if (isSupplementaryCheck) {
                appEventsAnalytics.setCheckType(checkType)
            } else {
                appEventsAnalytics.setCheckType(null)
            }
            logger.log(LogLevel.Debug, LogTag.LOCATION, "triggering geolocation with check")
            velveTecBridge?.let { it.geolocate(it.lastReason, isSupplementaryCheck) }
        } else {
            logger.log(LogLevel.Warning, LogTag.LOCATION, "location is disabled")
            logger.log(LogLevel.Debug, LogTag.LOCATION, "sending geolocation technical error")
            logger.log(LogLevel.Warning, LogTag.LOCATION, "Location permissions issue #1")
            velveTecBridge?.technicalErrorRepository?.reportTechnicalError("9001", "Location disabled")
            viewModel.sendAppEvent(AppEvent.LocationDisabled)
            logger.log(LogLevel.Debug, LogTag.LOCATION, "asking location permissions")
            showRequestLocationPopup(stringRepository.get(LocalizationKey.ANDROID_PROMPT_LOCATION_SERVICES))
        }
    }

    /**
     * Notifies the bridge and view model, then stops the keep-alive service started in onLogin.
     */
    fun onLogOut() {
        velveTecBridge?.onLogout()
        viewModel.onLogout()
        requireContext().stopService(Intent(requireContext(), KeepAliveService::class.java))
    }

    fun onLogin() {
        velveTecBridge?.onLogin()
        viewModel.onLogin()
        // While the user is logged in the keep-alive service runs; it logs out when the task is removed.
        ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), KeepAliveService::class.java))
    }

    // ---------------------------------------------------------------------------------------------
    // MARK: LiveData Callbacks
    // ---------------------------------------------------------------------------------------------

    private fun observeLiveData() {
        // Each observer maps one view model stream to a UI handler below; the list is registered
        // again for every new view lifecycle.
        with(viewModel) {
            observe(isEnabledButtons, ::onEnableInteraction)
            observe(portalUrl, ::onPortalUrl)
            observe(notificationLiveData, ::onNotification)
            observe(navigationItems, ::onNavigationItems)
            observe(sideNavigationItems, ::onSideNavigationItems)
            observe(shareFile, ::onShareFile)
            observe(navigation, ::onNavigation)
            observe(uiCommandLiveData, ::onCommandReceive)
            observe(evaluateScript, ::onEvaluateScript)
            observe(closeErrorScreen, ::onCloseErrorScreen)
            observe(screenState, ::onScreenState)
            observe(initAuth, ::onInitAuthenticate)
            observe(loyaltyLevelColorItems, ::onLoyaltyLevelColorItems)
        }
    }

    /**
     * Example: if the page last requested a URL and never finished loading before the connection
     * dropped, that URL is loaded again; with loadWebviewUrl blank nothing is reloaded.
     */
    override fun onConnectionRestored() {
        viewModel.onConnectionRestored()
        // Reload the last requested url if the page never finished loading.
        if (!viewModel.isWebPageLoaded() && !loadWebviewUrl.isBlank()) {
            loadUrlInWebView(loadWebviewUrl)
        }
    }

    override fun onConnectionLost() {
        mainAnalytics.tracker.track(AnalyticsEvent.NetworkScreenShDown())
        viewModel.onConnectionLost()
    }

    /**
     * Handles each action in list order; Do exhaustive forces the when to cover every
     * WebViewAction subtype at compile time.
     */
    private fun onCommandReceive(jsActions: List<WebViewAction>) {
        for (jsAction in jsActions) {
            Do exhaustive when (jsAction) {
                is WebViewAction.UpdateTournamentButton -> {
                    // Formats the countdown through the R.string.timer resource with minutes and
                    // seconds, then updates the matching tournament button.
                    val time = getString(
                        R.string.timer,
                        jsAction.minutes,
                        jsAction.seconds
                    )
                    webViewHandler?.menuHandler?.updateTournamentButton(jsAction.eventId, time)
                }
                is WebViewAction.Reset -> {
                    webViewHandler?.menuHandler?.setMenus()
                }
                is WebViewAction.Retry -> viewModel.receivedOpenJurSelectionCommand()
                is WebViewAction.OpenVenmo -> {
                    // Dispatched in lifecycleScope, so it does not run if the lifecycle is
                    // destroyed first.
                    lifecycleScope.launch {
                        onOpenVenmoCommand(jsAction.clientToken)
                    }
                }
                is WebViewAction.LoadUrlInWebView -> {
                    // The URL is stored before loading so onConnectionRestored and
                    // onReceivedHttpError refer to it.
                    loadWebviewUrl = jsAction.url
                    loadUrlInWebView(loadWebviewUrl)
                }
                is WebViewAction.OpenDeepLink -> {
                    viewModel.onReceiveDeepLink(jsAction.scheme, jsAction.query)
                }
                is WebViewAction.Refresh -> mainWebView.reload()
                is WebViewAction.Done -> onEnableInteraction(true)
                is WebViewAction.ShareBetslip -> {
                    viewModel.shareBetslip(jsAction.url, jsAction.text, jsAction.subject)
                }
                is WebViewAction.GoBack -> viewModel.maintenanceComplete()
                is WebViewAction.InitializeAuthentication -> onInitializeAuthentication(jsAction.authSource)
                is WebViewAction.Noop -> onSystemUpdate()
                is WebViewAction.PlayerCredentials2 -> {
                    onPlayerCredentials(jsAction.username, jsAction.password)
                }
                is WebViewAction.Cancel -> onPageLoad()
                is WebViewAction.OpenGarsavex -> {
                    // Builds a verification wrapper for this session with the brand colour and
                    // icon, replacing any earlier wrapper, and launches its intent; the outcome
                    // comes back through garsavexResult.
                    val dto = jsAction.payload
                    verificationWrapper = verificationWrapperFactory.create(
                        dto.sessionUrl,
                        dto.sessionId,
                        dto.priority,
                        dto.locale,
                        appBrand.color,
                        appBrand.icon,
                        dto.portalConfiguration,
                    )

                    val intent = verificationWrapper?.getVerificationIntent(requireActivity())
                    garsavexResult.launch(intent)
                }
                is WebViewAction.EvaluateScript -> {
                    onEvaluateScript(jsAction.script)
                }
                is WebViewAction.OpenWebViewInModal -> {
                    lifecycleScope.launch { openWebViewModal(jsAction) }
                }
                else -> Unit
            }
        }
    }

    /**
     * All page loads go through the cloudflareAwareLoad extension with the current configuration.
     */
    private fun loadUrlInWebView(urlToLoad: String) {
        mainWebView.cloudflareAwareLoad(urlToLoad, configurationRepository.getCurrentConfig())
    }

    /**
     * The token is emitted before tokenization starts, because BraintreeClient's token callback
     * waits on venmoTokenFlow; the request is for single-use payment.
     */
    private fun onOpenVenmoCommand(url: String) {
        _venmoTokenFlow.tryEmit(url)

        val venmoRequest = VenmoRequest(VenmoPaymentMethodUsage.SINGLE_USE)
        venmoClient.tokenizeVenmoAccount(requireActivity(), venmoRequest)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun onEvaluateScript(url: String) {
        try {
            mainWebView.evaluateJavascript("try{$url} catch (err) {}", null)
        } catch (ex: RuntimeException) {
            ErrorLogger.warn(ex, "Failed to evaluateScript already on UI thread")
        }
    }

    /**
     * Pops only when the error screen is on top, so a late signal cannot pop an unrelated
     * destination.
     */
    private fun onCloseErrorScreen(unit: Unit) {
        if (findNavController().currentDestination?.id == R.id.errorFragment) {
            findNavController().popBackStack()
        }
    }

    /**
     * The loading overlay shows only in Loading, and the side menu only in Content.
     */
    private fun onScreenState(state: ScreenState) {
        binding.contentHome.contentLoading.flLoading.isVisible = state == ScreenState.Loading
        binding.sideMenu.root.isGone = state != ScreenState.Content
    }

    /**
     * Passes the web client id resource to the auth manager, which runs in lifecycleScope because
     * it suspends.
     */
    private fun onInitAuthenticate(authSource: AuthSource) {
        lifecycleScope.launch {
            authManager.authenticate(authSource, requireActivity(), getString(R.string.default_web_client_id))
        }
    }

    private fun onPlayerCredentials(username: String, password: String) {
        lifecycleScope.launch {
            authManager.saveCredentials(requireActivity(), username, password)
        }
    }

    private fun onLoyaltyLevelColorItems(items: List<LoyaltyLevelColorItem>) {
        webViewHandler?.menuHandler?.setLoyaltyColorItems(items)
    }

    /**
     * Shares the betslip image through a FileProvider URI. The chooser gets an IntentSender from a
     * broadcast PendingIntent limited to this package, so the app learns which target the user
     * picked.
     */
    private fun onShareFile(data: BetslipShareData) {
        val (file, shareText, shareSubject) = data
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                requireContext(),
                "com.rush.mx.rb.provider",
                file
            )
        )
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
        sendIntent.type = "image/*"

        // On API 31 and up a PendingIntent must state its mutability; it is mutable so the system
        // can add the chosen component to the broadcast.
        val flagMutable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val broadcast = PendingIntent.getBroadcast(
            requireContext(),
            SHARE_BETSLIP_REQUEST_CODE,
            Intent(SHARE_BETSLIP_INTENT_ACTION).setPackage(requireContext().packageName),
            flagMutable
        )
        // The receiver is registered before the chooser opens and is not exported, so only
        // broadcasts sent within this app reach it.
        ContextCompat.registerReceiver(requireContext(), appToShareBetslipReceiver, IntentFilter(SHARE_BETSLIP_INTENT_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        startActivity(Intent.createChooser(sendIntent, null, broadcast.intentSender))
    }

    /**
     * Unregisters itself on its first delivery, so each share pairs one registration with one
     * callback; flattenToString gives the chosen target as "package/class".
     */
    private val appToShareBetslipReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            context.unregisterReceiver(this)
            val componentName: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
            val shareAppName: String? = componentName?.flattenToString()
            shareAppName?.let {
                viewModel.shareBetslipComponentClicked(it)
            }
        }
    }

    /**
     * Held in a field so the same instance can be posted and later removed from mHandler.
     */
    private val chatNotificationRunnable: Runnable = Runnable {
        chatNotificationRunnableAction()
    }

    /**
     * Fades the notification out, then clearChatNotification hides it and restores its alpha.
     */
    private fun chatNotificationRunnableAction() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.chat_notification_fadeout);
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                clearChatNotification()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        binding.chatNotification.root.startAnimation(anim);
    }

    /**
     * Shows a chat message over the page only when the home page has loaded and the main web view
     * is hidden. Emote placeholders in the text are replaced by images, the notification fades out
     * after duration milliseconds, and tapping it notifies the web view handler.
     */
    fun chatNotification(
        text: String,
        duration: Int,
        imageString: String,
        emotes: List<String>
    ) {
        if (!webPageState.isHomePageLoaded || mainWebView.isVisible) {
            return
        }
        // Cancels any pending fade from an earlier notification so this one gets its full
        // duration.
        mHandler.removeCallbacks(chatNotificationRunnable)
        binding.chatNotification.messageTv.text = text

        if (emotes.isNotEmpty()) {
            val resEmoji = resources.getDimensionPixelSize(R.dimen.chat_emoji_dimen)
            val ssb = SpannableStringBuilder(text)
            var resId: Int
            var span: ImageSpan
            // Placeholders are "{index}" per emote. Each span covers the first occurrence only; a
            // missing placeholder makes indexOf return -1, setSpan then throws and the catch logs
            // it.
            for ((key, value) in emotes.withIndex()) {
                val emoteKey: String = "{$key}"
                try {
                    // An emote that fails to decode stops the loop, so later emotes are left as
                    // text.
                    val emoteImage = value.toImage(resEmoji) ?: break
                    // Span length matches the placeholder: "{3}" is 3 characters and "{12}" is 4.
                    resId = if (key > 9) 4 else 3
                    span = ImageSpan(requireContext(), emoteImage)
                    ssb.setSpan(
                        span,
                        text.indexOf(emoteKey, 0, false),
                        (text.indexOf(emoteKey, 0, false) + resId),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    binding.chatNotification.messageTv.setText(
                        ssb,
                        TextView.BufferType.SPANNABLE
                    )
                } catch (e: Throwable) {
                    logger.log(LogLevel.Error, LogTag.CHAT, "Emoji Span Failed", e)
                }
            }
        }

        binding.chatNotification.root.isVisible = true
        // Schedules the fade after duration milliseconds; a duration of 0 starts the fade on the
        // next message loop.
        mHandler.postDelayed(chatNotificationRunnable, duration.toLong())
        binding.chatNotification.root.setOnClickListener {
            webViewHandler?.chatTapped()
        }

        val resAvatar = resources.getDimensionPixelSize(R.dimen.chat_avatar_dimen)
        // If the avatar cannot be decoded the notification still shows, keeping whatever image the
        // view already had.
        val bitmapAvatar = imageString.toImage(resAvatar) ?: return
        binding.chatNotification.avatarIv.setImageBitmap(bitmapAvatar)
    }

    /**
     * Restores full alpha after the fade animation and cancels any pending fade. Exceptions are
     * ignored, which covers calls after onDestroy when the binding getter throws.
     */
    fun clearChatNotification() {
        try {
            binding.chatNotification.root.apply {
                isVisible = false
                alpha = 1f
            }
            mHandler.removeCallbacks(chatNotificationRunnable)
        } catch (e: Exception) {
        }
    }

    /**
     * Null or empty event names are only logged; nothing is sent.
     */
    fun xPushEvent(eventName: String?, payload: String?) {
        if (!eventName.isNullOrEmpty()) {
            PushConnector.instance?.hitEvent(eventName, payload)
        } else {
            ErrorLogger.debug("EMPTY xPushEvent $eventName ; $payload")
        }
    }

    fun registerPlayerDataForXPush(
        playerId: String?,
        firstName: String?,
        lastName: String?,
        displayName: String?,
        gender: String?
    ) {
        // Nothing is sent when no PushConnector instance exists; each field is sent as a tag.
        PushConnector.instance?.let { pushConnector ->
            // PII
            pushConnector.hitTag("user.external_id", playerId)
            pushConnector.hitTag("user.first_name", firstName)
            pushConnector.hitTag("user.last_name", lastName)
            pushConnector.hitTag("user.nickname", displayName)
            pushConnector.hitTag("user.gender", gender)
        }
    }

    fun highlightHelperForWebViewHandler(url: String?) = viewModel.highlightSelectedPage(url)

    /**
     * Disabling locks the drawer closed and covers the menu buttons with black at alpha 127 of
     * 255, about half opacity; enabling unlocks the drawer and removes the overlay.
     */
    fun onEnableInteraction(isEnabled: Boolean) {
        webViewHandler?.menuHandler?.setEnabled(isEnabled)

        // Enforce menu locking.
        if (isEnabled) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        with(binding.contentHome.menuButtons) {
            root.foreground = if (isEnabled) {
                null
            } else {
                ColorDrawable(Color.argb(127, 0, 0, 0))
            }
        }
    }

    fun onInitializeAuthentication(authSource: AuthSource) {
        viewModel.initializeAuthentication(authSource)
    }

    /**
     * Maps each navigation target to a destination; the error screens get a help-centre URL where
     * their arguments take one, and dev settings open through an implicit intent action.
     */
    private fun onNavigation(navigation: Navigation) {
        Do exhaustive when (navigation) {
            is Navigation.NetworkErrorScreen ->
                findNavController().safelyNavigate(
                    HomeFragmentDirections
                        .actionHomeToErrorFragment(
                            ErrorScreenArgs.NetworkError(getString(R.string.help_center_request_url))
                        )
                )
            is Navigation.SelectJurScreen ->
                findNavController().safelyNavigate(HomeFragmentDirections.actionHomeToSelectCageFragment())
            is Navigation.DevSettingsScreen -> startActivity(Intent("COM.RSI.DEV.DEV_SETTINGS"))
            is Navigation.ContentIsUnavailableScreen ->
                findNavController().safelyNavigate(
                    HomeFragmentDirections
                        .actionHomeToErrorFragment(ErrorScreenArgs.UnavailableContent(navigation.description))
                )
            is Navigation.MaintenanceScreen ->
                findNavController().safelyNavigate(
                    HomeFragmentDirections.actionHomeToErrorFragment(
                        ErrorScreenArgs.Maintenance(
                            getString(R.string.help_center_request_url),
                            navigation.startDate,
                            navigation.endDate
                        )
                    )
                )
            is Navigation.ForceUpgradeScreen ->
                findNavController().safelyNavigate(
                    HomeFragmentDirections.actionHomeToErrorFragment(ErrorScreenArgs.ForceUpgrade)
                )
        }
    }

    /**
     * After the menus are rebuilt, the current URL is reported so the view model can mark the
     * matching item as selected again.
     */
    private fun onNavigationItems(navigation: NavigationUi) {
        webViewHandler?.menuHandler?.run {
            setNavigationItems(navigation.topNavigation)
            setDualBranding(navigation.dualLogo)
            setMenus()
        }
        viewModel.onUrlUpdate(mainWebView.url)
    }

    private fun onSideNavigationItems(items: List<NavigationItemUi>) {
        drawerMenuAdapter.updateData(items)
    }

    /**
     * Toasts show in the in-layout toast view; an alert first dismisses any previous alert, so at
     * most one alert dialog is open.
     */
    private fun onNotification(notification: Notification) {
        when (notification) {
            is ToastNotification -> with(binding.toastNotificationLayout) {
                showToast(
                    notification,
                    {
                        viewModel.forwardActionClicked(notification.identifier, it)
                    },
                    {
                        viewModel.notificationDismissed()
                    }
                )
            }
            is AlertNotification -> {
                alertNotificationDialog?.dismiss()
                alertNotificationDialog = AlertNotificationDialog(
                    requireContext(),
                    layoutInflater,
                    notification,
                    {
                        viewModel.forwardActionClicked(
                            notification.identifier,
                            it
                        )
                    },
                    {
                        viewModel.notificationDismissed()
                    }
                ).also(AlertNotificationDialog::show)
            }
        }
    }

    /**
     * The first portal URL is kept and later ones are ignored. Example: portal URL A then B loads
     * A both times; if a command already set C, C is loaded.
     */
    private fun onPortalUrl(url: String) {
        if (loadWebviewUrl.isBlank()) {
            loadWebviewUrl = url
        }
        loadUrlInWebView(loadWebviewUrl)
    }

    private fun onSystemUpdate() {
        viewModel.onSystemUpdate()
    }

    private fun onPageLoad() {
        viewModel.onPageLoadedEvent()
    }

    /**
     * Tracks page loading so onPageLoaded is reported once per completed load. onPageStarted
     * clears loadingFinished, a navigation during a load sets redirect, and the next
     * onPageFinished consumes that flag instead of reporting.
     */
    inner class MainWebViewClient : WebViewClient() {
        private var loadingFinished = true

        private var redirect = false

        private var loadedWithErrors = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadedWithErrors = false
            loadingFinished = false
        }

        /**
         * Reports a load only when no error was recorded, the connection is up and no redirect is
         * pending. A redirect during loading leaves the first finish unreported; the page's later
         * finish reports.
         */
        override fun onPageFinished(view: WebView, url: String) {
            if (!loadedWithErrors && connectionStateTracker.isConnectionEstablished) {
                if (!redirect) {
                    loadingFinished = true
                    viewModel.onPageLoaded()
                } else {
                    redirect = false
                }
            }
            super.onPageFinished(view, url)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (!loadingFinished) {
                redirect = true
            }

            loadingFinished = false

            return handleUri(Uri.parse(url))
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            if (!loadingFinished) {
                redirect = true
            }
            loadingFinished = false

            val uri = request.url

            return handleUri(uri)
        }

        /**
         * Routes the URL by the category string returned by SupportClass.handleUrl. Returning true
         * cancels the web view's load, so any category not matched below is blocked; "internal"
         * and "closegame" let the web view load.
         */
        private fun handleUri(uri: Uri): Boolean {
            ErrorLogger.debug(uri.toString())
            val uriString = uri.toString()

            val handler = SupportClass.handleUrl(uriString, configurationRepository.getCurrentConfig())
            when (handler) {
                "mail" -> {
                    val intent = Intent(Intent.ACTION_SENDTO, uri)
                    mainAnalytics.tracker.track(AnalyticsEvent.SendMailUrl())
                    // Without an app that can take the mail intent, a toast is shown instead and
                    // the load is still cancelled.
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            stringRepository.get(LocalizationKey.ANDROID_MAIL_CLIENT_UNAVAILABLE),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return true
                }
                "external" -> {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // A link any installed app in rsiPackageNamePrefixes can open goes to that app
                    // in a new task.
                    if (canBeHandledByOtherRushApp(intent)) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        return true
                    }

                    try {
                        // Custom tab toolbar uses the theme background, forced opaque.
                        val context = this@HomeFragment.context
                        // Uses the theme background colour, or black with no context, and forces
                        // the alpha byte to 0xff; for example 0x00123456 becomes 0xFF123456.
                        val toolbarColor: Int = (
                            if (context != null) {
                                MaterialColors.getColor(context, R.attr.background, Color.BLACK)
                            } else {
                                Color.BLACK
                            }
                            ) or 0xff000000.toInt()

                        val intentBuilder: Intent = Intent(Intent.ACTION_VIEW)
                        val extras = Bundle()

                        extras.putInt(
                            CustomTabsIntent.EXTRA_TOOLBAR_COLOR,
                            toolbarColor
                        )

                        // The Custom Tabs protocol marks an ACTION_VIEW intent as a custom tab by
                        // the presence of EXTRA_SESSION; a null binder requests a custom tab
                        // without a session.
                        if (!intentBuilder.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                            // No session is used.
                            val customSession = Bundle()
                            BundleCompat.putBinder(customSession, CustomTabsIntent.EXTRA_SESSION, null)

                            intentBuilder.putExtras(customSession)
                        }
                        intentBuilder.putExtra(
                            CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS,
                            true
                        )
                        intentBuilder.putExtras(Bundle())
                        intentBuilder.putExtras(extras)

                        intentBuilder.putExtra(
                            CustomTabsIntent.EXTRA_SHARE_STATE,
                            CustomTabsIntent.SHARE_STATE_DEFAULT
                        )
                        intentBuilder.putExtra(
                            Intent.EXTRA_REFERRER,
                            Uri.parse("2//" + requireContext().packageName)
                        )

                        logger.log(LogLevel.Debug, LogTag.WEB, "Opening URL in custom tab: $uriString")
                        logger.log(
                            LogLevel.Debug,
                            LogTag.USER_SETTINGS,
                            "SideMenu - UpdateSideMenuItems Nullpointer probably"
                        )

                        // Launch the Custom Tabs Intent.
                        val launchContext = requireContext()
                        intentBuilder.data = Uri.parse(uriString)
                        ContextCompat.startActivity(launchContext, intentBuilder, null)
                        return true
                    } catch (e: Exception) {
                        logger.log(LogLevel.Warning, LogTag.WEB, "Catch me if you can: Chrome Tabs Failed")
                        if (intent.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(intent)
                        } else {
                            Toast.makeText(
                                requireContext(),
                                stringRepository.get(LocalizationKey.ANDROID_MAIN_ERROR_BROWSER_UNAVAILABLE),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return true
                    }
                }
                "external_browser" -> {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    return true
                }
                "internal" -> return false
                "closegame" -> {
                    // Tells the page the game is closing while letting the web view load the URL.
                    viewModel.sendAppEvent(AppEvent.CloseGame)
                    return false
                }
            }
            return true
        }

        /**
         * Only failures of the main frame or of the URL in loadWebviewUrl count; failing
         * subresources are ignored. Marking loadedWithErrors suppresses onPageLoaded for this
         * load.
         */
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {

            if (request.isForMainFrame || (request.url.toString() == loadWebviewUrl)) {
                loadedWithErrors = true
                mainAnalytics.tracker.track(AnalyticsEvent.PermissionRequest())
                viewModel.receivedWebpageError(errorResponse.statusCode, errorResponse.reasonPhrase)
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            logger.log(LogLevel.Error, LogTag.WEB_VIEW_LOAD, "web view error ${request.url}")
            // Network-level errors count only for the main frame; the code and description go to
            // the view model to decide the error screen.
            if (request.isForMainFrame) {
                loadedWithErrors = true
                mainAnalytics.urlReached(request.url)
                viewModel.receivedWebpageError(error.errorCode, error.description.toString())
            }
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            val httpsHost = "https://$host"
            with(configurationRepository.getCurrentConfig()) {
                val hasCertificate = !baseUser.isBlank() && !basePassword.isBlank()
                if ((httpsHost.endsWith(baseUrl) || httpsHost.removeW3().endsWith(baseUrl)) && hasCertificate) {
                    handler.proceed(baseUser, basePassword)
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }
        }

        /**
         * Keeps the monitoring attribute on the latest URL added to history, including in-page
         * navigations.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            url?.let {
                monitoringAttributeManager.webviewUrl = it
            }
        }
    }

    /**
     * Shows page JavaScript dialogs as native dialogs and handles full-screen custom views and
     * file choosers for page inputs.
     */
    inner class MainWebChromeClient : WebChromeClient() {

        var customView: View? = null

        /**
         * Returning true tells the web view the app answers the dialog. The alert cannot be
         * cancelled, so the result is always confirmed and the page script continues.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
                .setCancelable(false)
                .create()
                .show()

            return true
        }

        /**
         * OK confirms; Cancel and back-dismissal both cancel, so the JsResult is answered exactly
         * once.
         */
        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> result.cancel() }
                .setOnCancelListener { result.cancel() }
                .create()
                .show()

            return true
        }

        /**
         * Enters full screen for a page-supplied view, such as video: hides system bars, adds the
         * view over the content, and hides both web views and the menu buttons until
         * onHideCustomView reverses each step.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            super.onShowCustomView(view, callback)
            customView = view
            binding.contentHome.root.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            binding.contentHome.root.addView(view)
            webViewHandler?.hideWebView(WebViewType.MAIN)
            webViewHandler?.hideWebView(WebViewType.GAME)
            binding.contentHome.menuButtons.root.isVisible = false
        }

        override fun onHideCustomView() {
            super.onHideCustomView()

            binding.contentHome.root.removeView(customView)
            customView = null
            webViewHandler?.showWebView(WebViewType.MAIN)
            webViewHandler?.showWebView(WebViewType.GAME)
            binding.contentHome.menuButtons.root.isVisible = true
        }

        /**
         * Answers any earlier pending callback with null before storing the new one, so the page's
         * previous request is resolved. If no activity can handle the chooser intent, the callback
         * is dropped and false is returned, telling the web view the request was not taken.
         */
        override fun onShowFileChooser(
            mWebView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
            mainAnalytics.tracker.track(AnalyticsEvent.OpenFileChooser())

            uploadMessage = filePathCallback
            val intent = fileChooserParams.createIntent()
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE)
            } catch (e: ActivityNotFoundException) {
                uploadMessage = null
                Toast.makeText(
                    requireContext(),
                    stringRepository.get(LocalizationKey.ANDROID_MAIN_ERROR_FILE_CHOOSER),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
            return true
        }
    }

    /******************************************************
     * * * * * * * * * * MiSnap Stuff * * * * * * * * * * *
     ******************************************************/

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        mainAnalytics.tracker.track(
            AnalyticsEvent.NetworkScreenNoReachability(ValueEvent.EventValue("$requestCode-$resultCode"))
        )
        if (requestCode == REQUEST_SELECT_FILE) {
            // Without a pending callback the method returns here; parseResult yields null on
            // cancel, which tells the page no file was chosen.
            val callback = uploadMessage ?: return
            callback.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
            )
            uploadMessage = null
        }

        // Both auth codes are handed straight to the auth manager.
        if (requestCode == 1090) {
            authManager.handleGoogleSaveCredentialsResult(resultCode)
        }

        if (requestCode == 1089) {
            authManager.handleGoogleSignInResult(intent)
        }

        // MiSnap capture result
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    val extras = intent.extras
                    val resultCodeInfo: String? = extras?.getString("com.lanlazo.misnap.ResultCode")

                    if (extras != null && resultCodeInfo != null) {
                        Toast.makeText(
                            requireContext(),
                            stringRepository.get(LocalizationKey.ANDROID_MAIN_SUCCESS),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Code for PDF417 barcode scanning
                        if (resultCodeInfo == "SuccessPDF417") {
                            val data = extras.getString("com.lanlazo.misnap.PDF417")
                            logger.log(LogLevel.Debug, LogTag.MITEK, "PDF417 Back data sent")

                            data?.let {
                                if (backData == null) {
                                    backData = MiSnapBackData()
                                    backData?.setBackDataChangeListener(this@HomeFragment)
                                }
                                backData?.set(Base64.encode(it.toByteArray(), Base64.NO_WRAP))
                            }
                        } else if (resultCodeInfo == "SuccessCreditCard") {
                            try {
                                // Card number and expiry are packed into JSON and sent to the page
                                // as a scan response.
                                val creditcardInfo = JSONObject().apply {
                                    put("ccNum", extras.getString("cc_number"))
                                    put("expMonth", extras.getInt("cc_expiry_month"))
                                    put("expYear", extras.getInt("cc_expiry_year"))
                                }
                                viewModel.sendAppEvent(AppEvent.CCScanResponse(creditcardInfo.toString()))
                            } catch (e: JSONException) {
                                ErrorLogger.error(e, "MiSnap json")
                            }
                        } else {
                            // Any other success result is treated as a check image, Base64-encoded
                            // and uploaded through processCheckPackage.
                            val image = Base64.encode(
                                intent.getByteArrayExtra("com.lanlazo.misnap.PICTURE"),
                                Base64.NO_WRAP
                            )
                            processCheckPackage(String(image))
                        }
                    }
                } else {
                    backData = null
                    viewModel.sendAppEvent(AppEvent.MitekCancelled)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                backData = null
                viewModel.sendAppEvent(AppEvent.MitekCancelled)
            }
        } else {
            logger.log(LogLevel.Debug, LogTag.XPUSH, "Xtremepush - onActivityResult: $requestCode;$resultCode")
            PushConnector.instance?.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Called by MiSnapBackData when barcode data is set; uploads it as a photo-fill request and
     * then sets the stored data to null.
     */
    override fun onBackDataChanged(backData: ByteArray) {
        processMitekPackage(String(backData!!))
        this.backData?.set(null)
        logger.log(LogLevel.Debug, LogTag.MITEK, "miSnap Finished")
    }

    /**
     * Uploads on the io scheduler and delivers on the main thread. onErrorReturn turns any failure
     * into a JSON string, using the HTTP code or 500, so the page always gets a CheckScanResponse;
     * a 404 yields {"code": 404, ...}.
     */
    private fun processCheckPackage(checkPackage: String) {
        val checkScanRequest = CheckScanRequest(checkPackage)
        compositeDisposable.add(
            mitekServiceFactory
                .sendCheckScan(
                    userInfo.authToken,
                    configurationRepository.getCurrentConfig().cageId,
                    checkScanRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { e ->
                    "{\"code\": ${if (e is HttpException) e.code() else 500}, " +
                        "\"message\": \"There was an error processing your request.\"}"
                }
                .subscribe(
                    { result ->
                        logger.log(LogLevel.Debug, LogTag.MITEK, "success sendCheckPackage")
                        viewModel.sendAppEvent(AppEvent.CheckScanResponse(result))
                    },
                    { throwable ->
                        logger.log(LogLevel.Error, LogTag.MITEK, "MiSnap error", throwable)
                    }
                )
        )
    }

    /**
     * Same flow as processCheckPackage for barcode data, with the same error JSON, but sends no
     * auth token.
     */
    private fun processMitekPackage(backData: String) {
        val back = BackImage(backData)
        val photoFillRequest = PhotoFillRequest(back)
        compositeDisposable.add(
            mitekServiceFactory
                .sendPhotoFill(
                    configurationRepository.getCurrentConfig().cageId,
                    photoFillRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { e ->
                    "{\"code\": ${if (e is HttpException) e.code() else 500}, " +
                        "\"message\": \"There was an error processing your request.\"}"
                }
                .subscribe(
                    { result ->
                        logger.log(LogLevel.Debug, LogTag.MITEK, "success sendMitekPackage")
                        viewModel.sendAppEvent(AppEvent.MitekResponse(result))
                    },
                    { throwable ->
                        logger.log(LogLevel.Error, LogTag.MITEK, "ProcessMitekPackage error", throwable)
                    }
                )
        )
    }

    // Location counts as enabled for any location mode other than off.
    fun isLocationEnabled(): Boolean {
        // If the setting cannot be read, locationMode stays 0, which equals LOCATION_MODE_OFF, so
        // location counts as disabled.
        var locationMode = 0
        try {
            locationMode = Settings.Secure.getInt(
                requireContext().contentResolver,
                Settings.Secure.LOCATION_MODE
            )
        } catch (e: Settings.SettingNotFoundException) {
            ErrorLogger.error(e, "Location mode")
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    companion object {
        /**
         * Must differ from the other request codes handled in onActivityResult (3, 1089, 1090) so
         * results are not confused.
         */
        private const val REQUEST_SELECT_FILE = 2828

        /**
         * Action of the broadcast the share chooser fires; the PendingIntent limits it to this
         * package.
         */
        private const val SHARE_BETSLIP_INTENT_ACTION = "com.dalneria.casino.ACTION_SHARE_BETSLIP"
        private const val SHARE_BETSLIP_REQUEST_CODE = 12

        private val CAGES_WITH_RESPONSIBLE_GAMING_NOTICE = arrayOf(
            "co_rb"
        )
    }

    fun openJurisdictionScreen() = viewModel.onJurisdictionSelectionClick()

    /**
     * Returns true at the first resolving activity whose package starts with any listed prefix;
     * with no resolving activity it returns false.
     */
    private fun canBeHandledByOtherRushApp(url: Intent): Boolean {
        val packageManager: PackageManager = requireContext().packageManager
        val packages: List<ResolveInfo> = packageManager.queryIntentActivities(url, 0)

        for (resolveInfo: ResolveInfo in packages) {
            val packageName = resolveInfo.activityInfo.packageName

            for (rushPackage in rsiPackageNamePrefixes) {
                if (packageName.startsWith(rushPackage)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Registered at construction; results are only logged, as "Permission: <name> granted" or
     * "Permission: <name>  not granted".
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach {
                logger.log(
                    LogLevel.Debug,
                    LogTag.PERMISSION,
                    "Permission: ${it.key} ${if (it.value) "" else " not"} granted"
                )
            }
        }

    /**
     * Active only between onResume and onPause. On provider changes it reads the location mode
     * through the bridge's context. High accuracy tells the page location is enabled; sensors-only
     * and battery saving are only logged.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == Intent.ACTION_MY_PACKAGE_REPLACED) {
                logger.log(LogLevel.Debug, LogTag.RECEIVED_BROADCAST, "APK Replaced (app update)")
            }
            if (action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                velveTecBridge?.let {
                    val locationMode: Int = try {
                        Settings.Secure.getInt(it.context.contentResolver, Settings.Secure.LOCATION_MODE)
                    } catch (e: Settings.SettingNotFoundException) {
                        ErrorLogger.error(e, "broadcastReceiver")
                        0
                    }
                    when (locationMode) {
                        Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> {
                            it.logger.log(
                                LogLevel.Debug,
                                LogTag.RECEIVED_BROADCAST,
                                "LocationManager update: LOCATION_MODE_SENSORS_ONLY"
                            )
                        }
                        Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> {
                            it.logger.log(
                                LogLevel.Debug,
                                LogTag.RECEIVED_BROADCAST,
                                "LocationManager update: LOCATION_MODE_BATTERY_SAVING"
                            )
                        }
                        Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> {
                            it.publishEventUseCase.send(
                                PortalEventSender.SendEventArgs(AppEvent.LocationEnabled)
                            )
                            it.logger.log(
                                LogLevel.Debug,
                                LogTag.RECEIVED_BROADCAST,
                                "LocationManager update: LOCATION_MODE_HIGH_ACCURACY"
                            )
                        }
                        else -> {
                            it.logger.log(
                                LogLevel.Debug,
                                LogTag.RECEIVED_BROADCAST,
                                "LocationManager update: LOCATION_MODE_OFF"
                            )
                            // shows location permissions popup
                            it.logger.log(
                                LogLevel.Warning,
                                LogTag.RECEIVED_BROADCAST,
                                "Location permissions issue #11"
                            )
                            it.technicalErrorRepository.reportTechnicalError("9001", "Location mode off")
                            it.permissionCallback.get()?.showLocationPermissionPopup(
                                it.stringRepository.get(LocalizationKey.ANDROID_LOCATION_PERMISSION_DENIED)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Enabled from creation, so this fragment sees back presses first while its lifecycle is at
     * least started.
     */
    private val backCallback = object : OnBackPressedCallback(
        // default to enabled
        true
    ) {
        // When handleBackPress declines, the callback disables itself, re-dispatches the press so
        // the next handler or the activity handles it, then re-enables; dispatching while still
        // enabled would call this method again.
        override fun handleOnBackPressed() {
            val handledBackPress = handleBackPress()
            if (!handledBackPress) {
                // Disable to go through with system navigation
                this.isEnabled = false
                // Invoke action again
                activity?.onBackPressedDispatcher?.onBackPressed()
                // Re-enable when user navigates back
                this.isEnabled = true
            }
        }
    }

    /**
     * Order matters: an open drawer is closed first; otherwise, if the web view has history, the
     * page gets GoBack and handles the navigation itself; only then does system back proceed.
     */
    private fun handleBackPress(): Boolean {
        return if (binding.drawerLayout.isOpen) {
            logger.log(LogLevel.Debug, LogTag.ACTION, "Back button - close drawer")
            binding.drawerLayout.closeDrawers()
            true
        } else if (mainWebView.canGoBack()) {
            logger.log(LogLevel.Debug, LogTag.ACTION, "Back button - goBack")
            viewModel.sendAppEvent(AppEvent.GoBack)
            true
        } else {
            false
        }
    }
}
