/*
 * Shows the URL from the navigation arguments in a full-height, non-draggable bottom sheet that
 * hosts a WebView, and dismisses itself when the view model emits a Close navigation.
 * onCreateDialog sets up back-key handling and, once the sheet is shown, stretches it and replaces
 * its background. onCreateView inflates the binding and subscribes to navigation, and
 * onViewCreated configures the WebView and expands the sheet. Page scripts reach the view model
 * through postMessage, exposed as appHandler. Some GET and OPTIONS requests are fetched again with
 * OkHttp using a Referer built from the opening URL, which relies on httpUrl being set in
 * startInitialization first.
 */
package com.dalneria.presentation.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.rush.mx.rb.R
import com.dalneria.casino.BuildConfig
import com.dalneria.casino.databinding.BottomSheetWebviewBinding
import com.dalneria.crash.MonitoringAttributeManager
import com.dalneria.presentation.common.WebBottomSheetViewModel.Navigation
import com.dalneria.presentation.extensions.Do
import com.dalneria.presentation.extensions.observe
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.URLDecoder
import javax.inject.Inject

@AndroidEntryPoint
class WebViewBottomSheet : Hilt_WebViewBottomSheet() {

    /**
     * Supplies url, offsetTop and sessionStorageData from the navigation arguments.
     */
    private val args: WebViewBottomSheetArgs by navArgs()
    private val viewModel: WebBottomSheetViewModel by viewModels()
    /**
     * Assigned in onCreateView; the key listener and WebView callbacks read it, so they must not
     * run before inflation.
     */
    private lateinit var binding: BottomSheetWebviewBinding

    @Inject
    lateinit var monitoringAttributeManager: MonitoringAttributeManager

    /**
     * Parsed args.url; provides the baseURL query parameter and the scheme and host used for the
     * substituted Referer.
     */
    private lateinit var httpUrl: HttpUrl

    companion object {

        const val HEADER_REFERER = "Referer"
        const val HEADER_ORIGIN = "Origin"
    }

    /**
     * Builds a background with the shape from CustomShapeAppearanceBottomSheetDialog and copies
     * fill, tint, elevation and stroke from the sheet's current drawable, so only the outline
     * changes. The cast throws if the current background is not a MaterialShapeDrawable.
     */
    private fun createMaterialShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            0,
            R.style.CustomShapeAppearanceBottomSheetDialog
        ).build()
        val currentMaterialShapeDrawable = bottomSheet.background as MaterialShapeDrawable
        val newMaterialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        newMaterialShapeDrawable.initializeElevationOverlay(context)
        newMaterialShapeDrawable.fillColor = currentMaterialShapeDrawable.fillColor
        newMaterialShapeDrawable.tintList = currentMaterialShapeDrawable.tintList
        newMaterialShapeDrawable.elevation = currentMaterialShapeDrawable.elevation
        newMaterialShapeDrawable.strokeWidth = currentMaterialShapeDrawable.strokeWidth
        newMaterialShapeDrawable.strokeColor = currentMaterialShapeDrawable.strokeColor
        return newMaterialShapeDrawable
    }

    private fun isExternalCorsAccessedUrl(url: String): Boolean {
        val baseUrl = httpUrl.queryParameter("baseURL")
            ?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }
        baseUrl ?: return false

        return url.contains(baseUrl)
    }

    private fun observeLiveData() {
        observe(viewModel.navigation, ::onNavigation)
    }

    /**
     * Close is the only case; dismissing the sheet also runs onDismiss.
     */
    private fun onNavigation(navigation: Navigation) {
        Do exhaustive when (navigation) {
            is Navigation.Close -> dismiss()
        }
    }

    /**
     * Makes the sheet as tall as its parent; called from the show listener, once the sheet view
     * exists.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun startInitialization() {
        // Returns early when the fragment is detached, since the settings and user agent need a
        // context.
        if (isAdded.not()) return

        val url = args.url

        // parsed once so that the baseURL query parameter can be read later
        httpUrl = url.toHttpUrl()

        // Appended to the WebView user agent after a space; it becomes an empty string when there
        // is no context.
        val appVersion = context?.getString(
            R.string.user_agent_suffix,
            "2023.08.1-6244d07",
            BuildConfig.IS_SINGLE_APP,
        ) ?: ""

        binding.progressBar.isVisible = true

        binding.webView.apply {
            // Exposes this fragment to page scripts as window.appHandler, making postMessage
            // callable from JavaScript.
            addJavascriptInterface(this@WebViewBottomSheet, "appHandler")
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                builtInZoomControls = false
                userAgentString = "$userAgentString $appVersion"
                mediaPlaybackRequiresUserGesture = false
                javaScriptCanOpenWindowsAutomatically = true
            }
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            webViewClient = object : WebViewClient() {

                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean
                ) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                    url?.let {
                        // Records every URL that enters history, including in-page navigations, as
                        // a monitoring attribute.
                        monitoringAttributeManager.webviewUrl = it
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.isGone = true
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    // Writes each sessionStorage entry as a page starts loading. The value is
                    // inserted unquoted, so it is evaluated as a JavaScript expression: a value of
                    // "abc" including its quotes stores abc.
                    args.sessionStorageData.data.forEach {
                        binding.webView.evaluateJavascript(
                            "javascript:window.sessionStorage.setItem('${it.key}', ${it.value})",
                            null
                        )
                    }
                }

                // Loads each link in this same WebView rather than another app, and shows the
                // progress bar until onPageFinished hides it.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    binding.progressBar.isVisible = true
                    return true
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // A request without a URL is left to the WebView by returning null.
                    val url = request?.url?.toString() ?: return null

                    // Only GET and OPTIONS are fetched again, because WebResourceRequest does not
                    // expose a request body; other methods load normally.
                    if (request.method != "GET" && request.method != "OPTIONS") {
                        return super.shouldInterceptRequest(view, request)
                    }
                    if (!isExternalCorsAccessedUrl(url) && !needSubstituteReferer(request)) {
                        return super.shouldInterceptRequest(view, request)
                    }
                    try {
                        // OkHttp client for getting a resource from server
                        val client = OkHttpClient()
                        val requestBuilder = Request.Builder().apply {
                            url(url)
                            method(request.method, null)
                            request.requestHeaders.forEach { (name, value) ->
                                header(name, value)
                            }
                        }
                        requestBuilder.removeHeader(HEADER_REFERER)
                        requestBuilder.header(
                            HEADER_REFERER,
                            "${httpUrl.scheme}://${httpUrl.host}/"
                        )

                        // Runs synchronously; shouldInterceptRequest is called off the main
                        // thread, so blocking here does not freeze the UI.
                        val response = client.newCall(requestBuilder.build()).execute()
                        // A redirect response is closed and the request goes back to the WebView,
                        // which follows the redirect itself.
                        if (response.code in 300..399) {
                            response.close()
                            return super.shouldInterceptRequest(view, request)
                        }

                        // Parameters after ';' are dropped, so text/html; charset=utf-8 becomes
                        // text/html. The encoding is always reported as UTF-8, and the WebView
                        // reads the body stream.
                        val contentType = response.header("Content-Type")
                        return WebResourceResponse(
                            contentType?.substringBefore(";"),
                            Charsets.UTF_8.name(),
                            response.code,
                            "reason",
                            response.headers.toMap(),
                            response.body?.byteStream()
                        )
                    } catch (e: IOException) {
                        // Network failures fall back to the WebView's own loading.
                        return super.shouldInterceptRequest(view, request)
                    }
                }
            }
            webChromeClient = WebChromeClient()
            loadUrl(args.url)
        }
    }

    /**
     * True when the Referer header contains the Origin header. A missing Referer becomes an empty
     * string, giving false. A missing Origin becomes Unknown, giving false unless the Referer
     * contains that word.
     */
    private fun needSubstituteReferer(request: WebResourceRequest): Boolean {
        val referer = request.requestHeaders.getOrDefault(HEADER_REFERER, "")
        val origin = request.requestHeaders.getOrDefault(HEADER_ORIGIN, "Unknown")
        return referer.contains(origin)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // For the back key, the up event is consumed. The down event goes back in WebView history
        // when possible and returns false; otherwise it dismisses the dialog and is consumed.
        // Other keys pass through.
        dialog.setOnKeyListener { OnKeyListener, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener if (event.action != KeyEvent.ACTION_DOWN) {
                    true
                } else {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        false
                    } else {
                        OnKeyListener?.dismiss()
                        true
                    }
                }
            }
            false
        }
        // The sheet view exists only once the dialog is shown, so its height and background are
        // adjusted here.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as View

            setupFullHeight(bottomSheet)

            val newMaterialShapeDrawable = createMaterialShapeDrawable(bottomSheet)
            bottomSheet.background = newMaterialShapeDrawable
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass's returned view is ignored; the binding root is used instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BottomSheetWebviewBinding.inflate(inflater)

        // Subscribed here so the navigation observer is active from view creation onward.
        observeLiveData()

        return binding.root
    }

    /**
     * Informs the view model whenever the dialog closes, whether by back key, Close navigation or
     * any other route.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.closeBottomSheetEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must follow onCreateView because it uses the binding.
        startInitialization()

        val bottomSheetDialog = dialog as? BottomSheetDialog

        // Turns off dragging and fit-to-contents so the expanded sheet stays args.offsetTop pixels
        // below the top.
        bottomSheetDialog?.behavior?.apply {
            isDraggable = false
            isFitToContents = false
            expandedOffset = args.offsetTop
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Called by page JavaScript on a WebView background thread; a null message is ignored and any
     * other is forwarded to the view model.
     */
    @JavascriptInterface
    @Throws(IOException::class)
    fun postMessage(message: String?) {
        message?.let { data ->
            viewModel.postMassage(data)
        }
    }
}
