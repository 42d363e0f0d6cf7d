/*
 * Builds the intro "standby" screen: a title, a subtitle, a payment-plan line, a list of finished
 * progress items and an intro paragraph with one clickable link. bindStrings must run before
 * showMessages, because it fills the lateinit strings, resourcesProvider and viewDependencies
 * fields that showMessages and its helpers read. showMessages picks what is visible from the
 * feature flags, then rebuilds the message list and the intro paragraph. Button, language selector
 * and link clicks all go to the single optional listener; while it is null, clicks do nothing.
 */
package com.garsavex.sdk.views.intro.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.rush.mx.rb.R
import com.garsavex.sdk.internal.FeatureFlags
import com.garsavex.sdk.internal.LinkSpan
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.StandbyViewBinding
import com.garsavex.sdk.internal.StringItem
import com.garsavex.sdk.internal.Strings
import com.garsavex.sdk.internal.ViewDependencies
import com.garsavex.sdk.internal.ViewInflater
import com.garsavex.sdk.internal.widgets.ProgressItem
import java.util.Locale

internal class StandbyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the three user actions this view exposes; each is called from a click handler set
     * up in bindStrings or linkifyText.
     */
    interface StandbyListener {
        fun onPrimaryClicked()
        fun onSecondaryClicked()
        fun onLinkClicked()
    }

    var listener: StandbyListener? = null
    val binding: StandbyViewBinding
    lateinit var strings: Strings
    lateinit var resourcesProvider: ResourcesProvider
    lateinit var viewDependencies: ViewDependencies

    /**
     * The binding is inflated during construction, so its child views exist before any bind or
     * show call.
     */
    init {
        val inflate = ViewInflater.inflater(this)
        binding = StandbyViewBinding.inflate(inflate, this)
    }

    /**
     * Stores the dependencies for later calls and fills the static texts; isPrepareEnabled
     * switches between the two title variants.
     */
    fun bindStrings(
        viewDependencies: ViewDependencies,
        strings: Strings,
        resourcesProvider: ResourcesProvider,
        currentLocale: Locale,
        isPrepareEnabled: Boolean
    ) {
        this.viewDependencies = viewDependencies
        this.strings = strings
        this.resourcesProvider = resourcesProvider

        // Title and subtitle are marked as accessibility headings so screen readers can jump
        // between them.
        ViewCompat.setAccessibilityHeading(binding.introTitle, true)
        binding.introTitle.text = if (isPrepareEnabled) strings.introTitleAlternative() else strings.introTitle()

        binding.introDescription.text = strings.introDescription()
        binding.introSubtitle.text = strings.introSubtitle()
        ViewCompat.setAccessibilityHeading(binding.introSubtitle, true)

        binding.primaryButton.setup(resourcesProvider) { listener?.onPrimaryClicked() }

        // The language selector shows the current locale, and its click is reported as the
        // secondary action.
        binding.languageSelector.setLanguage(strings.languageLabel(), currentLocale)
        binding.languageSelector.setClickAction(true) { listener?.onSecondaryClicked() }
    }

    /**
     * A non-empty paymentPlan is shown only when the simplified intro is off; a null or empty plan
     * leaves the line's visibility as it was.
     */
    fun showMessages(
        messages: List<StringItem>?,
        featureFlags: FeatureFlags,
        paymentPlan: String?,
        isPrepareEnabled: Boolean
    ) {
        when {
            // The simplified intro hides the description, although applyIntroText still sets its
            // text below.
            featureFlags.simplifiedIntro() -> {
                binding.paymentPlanText.visibility = View.GONE
                binding.introDescription.visibility = View.GONE
            }
            paymentPlan != null && paymentPlan.isNotEmpty() -> {
                binding.paymentPlanText.visibility = View.VISIBLE
                binding.paymentPlanText.text =
                    if (isPrepareEnabled) strings.paymentPlanAlternative(paymentPlan) else strings.paymentPlan(paymentPlan)
            }
        }
        fillMessageContainer(featureFlags, messages)
        applyIntroText(featureFlags)
    }

    internal fun resetMessages() = binding.languageSelector.reset()

    /**
     * Builds the intro paragraph from up to three sentences joined by single spaces, skipping
     * absent ones. For example, with the note off and the short document hint on, it reads
     * "<documentHint> <link sentence>". The link sentence always comes last and carries the marker
     * that linkifyText replaces.
     */
    private fun applyIntroText(featureFlags: FeatureFlags) {
        val intro = listOfNotNull(
            if (featureFlags.showIntroNote()) strings.introNote() else null,
            when {
                featureFlags.showDocumentHint() && featureFlags.extendedDocumentHint() -> strings.documentHintExtended()
                featureFlags.showDocumentHint() && !featureFlags.extendedDocumentHint() -> strings.documentHint()
                else -> null
            },
            strings.introLinkSentence(LINK_MARKER)
        ).joinToString(" ")

        val text = linkifyText(intro)
        // Clickable spans need both this accessibility support and LinkMovementMethod; without the
        // movement method, taps on the link are not delivered.
        ViewCompat.enableAccessibleClickableSpanSupport(binding.introDescription)
        binding.introDescription.text = text
        binding.introDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    // replaces the link marker with the clickable link text
    private fun linkifyText(rawText: CharSequence): CharSequence {
        val i = rawText.indexOf(LINK_MARKER)
        // Fails fast if the localized link sentence drops the marker, instead of showing a
        // paragraph without a link.
        if (i == -1) throw IllegalStateException("No link marker after substitution")
        val link = strings.introLinkText()

        val span = LinkSpan({ listener?.onLinkClicked() }, resourcesProvider.colors().linkColor())

        // For "Read __LINK__ now" with link text "terms", i is 5, so the result is "Read terms
        // now" and the span covers indices 5 to 10.
        return SpannableStringBuilder(rawText.subSequence(0 until i))
            .apply {
                append(link)
                append(rawText.subSequence(i + LINK_MARKER.length until rawText.length))
                setSpan(span, i, i + link.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
    }

    /**
     * The short intro has two steps; otherwise there are three, and the third is one of four
     * strings chosen by the alternateStepThree and stepThreeVariant flags.
     */
    private fun buildFeatureLabels(featureFlags: FeatureFlags): MutableList<CharSequence> =
        if (featureFlags.shortIntro()) arrayListOf(strings.shortIntroStepOne(), strings.shortIntroStepTwo())
        else arrayListOf(strings.introStepOne(), strings.introStepTwo()).apply {
                if (featureFlags.alternateStepThree()) {
                    add(if (featureFlags.stepThreeVariant()) strings.introStepThreeAlternateVariant() else strings.introStepThreeAlternate())
                } else {
                    add(if (featureFlags.stepThreeVariant()) strings.introStepThreeVariant() else strings.introStepThree())
                }
            }

    // these dependencies are the current ones while the item is created
    private fun ViewDependencies.createProgressItem(msg: CharSequence): ProgressItem {
        // The finally block pops the dependencies even if the ProgressItem constructor throws, so
        // the push and pop stay balanced.
        ViewDependencies.push(this)
        try {
            return ProgressItem(this@StandbyView.context).apply {
                text = msg
                progress = ProgressItem.ProgressState.DONE
            }
        } finally {
            ViewDependencies.pop()
        }
    }

    /**
     * Any non-null messages list replaces the defaults; an empty list therefore leaves the
     * container empty. The old items are removed before the new ones are added, so repeated calls
     * do not stack items.
     */
    private fun fillMessageContainer(featureFlags: FeatureFlags, messages: List<StringItem>?) {
        val defaults = buildFeatureLabels(featureFlags)
        // given messages take priority over the feature flag defaults
        val labels: List<CharSequence> =
            messages?.map { it.text() } ?: defaults
        val items = labels.map {
            viewDependencies.createProgressItem(it)
        }
        requireViewById<LinearLayout>(R.id.intro_message_container).apply {
            removeAllViews()
            items.forEach { this.addView(it) }
        }
    }

    companion object {
        /**
         * The placeholder is passed into the localized link sentence and then swapped for the
         * clickable link text.
         */
        private const val LINK_MARKER = "__LINK__"
    }
}
