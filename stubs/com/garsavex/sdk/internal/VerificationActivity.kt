// Stand-in for the ID-verification SDK's verification activity (SDK not served): shows its intro
// screen (StandbyView) and consent screen (ConsentView) from com/garsavex/sdk/views under the
// session's branding and locale, and returns the session's status in the result extras fb.d_2.b
// (status) and fb.d_2.c (error). No capture happens here: agreeing ends the session as DONE.
package com.garsavex.sdk.internal

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.garsavex.sdk.internal.widgets.StepIndicator
import com.garsavex.sdk.views.intro.ui.ConsentView
import com.garsavex.sdk.views.intro.ui.StandbyView
import com.garsavex.views.GarsavexToolbar
import com.rush.mx.rb.R
import fb.d_2
import fb.e_2
import java.util.Locale
import java.util.concurrent.Executors

class VerificationActivity : ComponentActivity() {

    private lateinit var dependencies: ViewDependencies
    private lateinit var resourcesProvider: ResourcesProvider
    private lateinit var locale: Locale
    private lateinit var content: FrameLayout
    private lateinit var steps: StepIndicator
    private val background = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val session = intent.getSerializableExtra(xn.EXTRA_SESSION) as? dx
        val scheme = session?.let { Uri.parse(it.sessionUrl).scheme }
        if (session == null || (scheme != "https" && scheme != "http")) {
            finishWith(e_2.b_2.ERROR, e_2.a_2.SESSION_ERROR)
            return
        }
        val branding = session.configuration.branding()
        locale = session.configuration.locale()
        val localized = createConfigurationContext(Configuration(resources.configuration).apply { setLocale(locale) })
        val main = ContextCompat.getMainExecutor(this)
        dependencies = ViewDependencies(
            branding,
            Strings(localized),
            FeatureFlags(),
            ViewDependencies.Dispatcher(main),
            ViewDependencies.Schedulers(background, main),
        )
        resourcesProvider = ResourcesProvider(this, branding)

        ViewDependencies.push(dependencies)
        try {
            setContentView(R.layout.vrff_activity_verification)
            requireViewById<GarsavexToolbar>(R.id.vrff_toolbar).setCloseAction(resourcesProvider) { cancel() }
            requireViewById<ImageView>(R.id.toolbar_brand_icon).setImageResource(branding.logo())
            content = requireViewById(R.id.vrff_content)
            steps = requireViewById(R.id.vrff_step_indicator)
            window.decorView.setBackgroundColor(branding.backgroundColor())
            showIntro()
        } finally {
            ViewDependencies.pop()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = cancel()
        })
    }

    override fun onDestroy() {
        background.shutdown()
        super.onDestroy()
    }

    private fun showIntro() {
        val intro = StandbyView(this)
        intro.bindStrings(dependencies, dependencies.strings, resourcesProvider, locale, false)
        intro.showMessages(null, dependencies.featureFlags, null, false)
        intro.listener = object : StandbyView.StandbyListener {
            override fun onPrimaryClicked() = showConsent()

            // One language is bundled, and no terms page is served: the stand-in stays on the intro.
            override fun onSecondaryClicked() = Unit
            override fun onLinkClicked() = Unit
        }
        show(intro, 0)
    }

    private fun showConsent() {
        val consent = ConsentView(this)
        consent.bind(dependencies, resourcesProvider, locale)
        consent.listener = object : ConsentView.Listener {
            override fun onPrimaryClick() = finishWith(e_2.b_2.DONE, null)
            override fun onSecondaryClick() = cancel()
            override fun onPrivacyPolicyClick() = Unit
        }
        show(consent, 1)
    }

    private fun show(screen: android.view.View, step: Int) {
        content.removeAllViews()
        content.addView(screen)
        steps.setSteps(step, 2)
    }

    private fun cancel() = finishWith(e_2.b_2.CANCELED, null)

    private fun finishWith(status: e_2.b_2, error: e_2.a_2?) {
        val data = Intent().putExtra(d_2.b, status.name)
        error?.let { data.putExtra(d_2.c, it.name) }
        setResult(if (status == e_2.b_2.DONE) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        finish()
    }
}
