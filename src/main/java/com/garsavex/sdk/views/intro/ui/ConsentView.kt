/*
 * Renders the consent screen inside a scroll view and reports taps on the two buttons and the
 * privacy policy link to a listener. bind picks one of two layouts from the branding settings. The
 * simple layout builds its body from HTML paragraphs and turns anchors into spans that call the
 * listener. The extended layout highlights one bold segment and turns the privacy policy label
 * into a link. The strings and schedulers are read from ViewDependencies only while bind runs,
 * because bind clears them in a finally block once binding returns.
 */
package com.garsavex.sdk.views.intro.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import com.garsavex.sdk.internal.ConsentExtendedBinding
import com.garsavex.sdk.internal.ConsentPrimaryBinding
import com.garsavex.sdk.internal.LinkSpan
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.Strings
import com.garsavex.sdk.internal.ViewDependencies
import com.garsavex.sdk.internal.inflater
import androidx.core.view.ViewCompat
import java.util.Locale

internal class ConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Each click lambda and span reads this when the tap happens, so it can be assigned before or
     * after bind. While it is null, taps are ignored.
     */
    var listener: Listener? = null

    /**
     * The body text comes from buildText as HTML-derived spans. The image is loaded off the main
     * thread, so it can appear after the rest of the layout.
     */
    private fun bindPrimaryLayout(resources: ResourcesProvider, locale: Locale) {
        val strings = ViewDependencies.strings()

        ConsentPrimaryBinding.inflate(inflater(), this).apply {
            loadImageAsync(resources, consentImage)
            headline.text = strings.consentHeadline()
            ViewCompat.setAccessibilityHeading(headline, true)
            content.text = buildText(strings, resources)
            // Without LinkMovementMethod, the clickable spans inside content would not receive
            // taps.
            content.movementMethod = LinkMovementMethod.getInstance()
            btnPrimary.bindText(strings.consentPrimaryButton(), locale)
            btnPrimary.setClickListener(false, onClick = { listener?.onPrimaryClick() })
            btnSecondary.bindText(strings.consentSecondaryButton(), locale)
            btnSecondary.setClickListener(false, onClick = { listener?.onSecondaryClick() })
        }
    }


    /**
     * Used when the simple layout setting is off. Both paragraphs go through formatBoldText, and
     * only the second one carries a clickable privacy policy link.
     */
    private fun bindExtendedLayout(resources: ResourcesProvider, locale: Locale) {
        val strings = ViewDependencies.strings()

        ConsentExtendedBinding.inflate(inflater(), this).apply {
            header.setBackgroundColor(resources.branding().headerBackgroundColor())
            loadImageAsync(resources, consentImage)
            headerTitle.text = strings.consentTitle()
            paragraph1.text = formatBoldText(strings.consentDescription(), strings, resources)
            btnPrimary.bindText(strings.consentExtendedPrimaryButton(), locale)
            btnPrimary.setClickListener(false, onClick = { listener?.onPrimaryClick() })
            btnSecondary.bindText(strings.consentExtendedSecondaryButton(), locale)
            btnSecondary.setClickListener(false, onClick = { listener?.onSecondaryClick() })
            listHeader.text = strings.consentListHeader()
            listItem1.text = strings.consentListItem1()
            listItem2.text = strings.consentListItem2()
            listItem3.text = strings.consentListItem3()
            // The privacy paragraph is requested with the "__LINK__" placeholder. formatBoldText
            // then swaps it for the privacy policy label and puts a LinkSpan over that label.
            paragraph2.text = formatBoldText(
                strings.consentPrivacyParagraph("__LINK__").toString(),
                strings,
                resources,
                hasLink = true
            )
            paragraph2.movementMethod = LinkMovementMethod.getInstance()

        }
    }

    /**
     * The schedulers are fetched synchronously while bind runs, because ViewDependencies is
     * cleared right after. The drawable is then read from resources on the background executor,
     * and setImageDrawable runs on the main executor.
     */
    private fun loadImageAsync(
        resources: ResourcesProvider,
        consentImage: ImageView
    ) {
        val schedulers = ViewDependencies.schedulers()
        // The drawable is loaded in the background and applied on the main thread
        schedulers.background().execute {
            val iconResource = resources.consentImage()
            schedulers.main().execute {
                applyImage(consentImage, iconResource)
            }
        }
    }

    private fun applyImage(consentImage: ImageView, iconResource: Drawable?) {
        consentImage.setImageDrawable(iconResource)
    }

    /**
     * Each paragraph is parsed from HTML and appended in order. After all paragraphs are added,
     * every URLSpan is replaced so that taps on anchors reach the listener instead of opening a
     * URL.
     */
    private fun buildText(vd: Strings, resources: ResourcesProvider): SpannableStringBuilder =
        SpannableStringBuilder().apply {
            for (paragraph in getParagraphs(vd)) {
                /**
                 * Html.fromHtml with flags requires API 24
                 */
                val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(paragraph.toString(), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(paragraph.toString())
                }
                append(spanned)
            }

            // The span lookup covers the whole builder, so anchors from every appended paragraph
            // are caught.
            val urlSpans = getSpans(0, length, URLSpan::class.java)
            urlSpans.forEach { replaceUrlSpan(this, it, resources) }
        }

    /**
     * The new span takes the old span's start, end and flags, so the link covers the same
     * characters as the parsed anchor.
     */
    private fun replaceUrlSpan(
        sb: SpannableStringBuilder,
        span: URLSpan,
        resources: ResourcesProvider
    ) {
        val start = sb.getSpanStart(span)
        val end = sb.getSpanEnd(span)
        val flags = sb.getSpanFlags(span)

        sb.removeSpan(span)

        val urlSpan = UrlClickableSpan(url = span.url, resources = resources)

        sb.setSpan(urlSpan, start, end, flags)
    }

    /**
     * Only the first "<b>" and the first "</b>" are used for the highlight range. Both offsets are
     * computed on the text before "__LINK__" is replaced, so they stay correct only if the
     * placeholder comes after the bold segment.
     */
    private fun formatBoldText(
        text: CharSequence,
        strings: Strings,
        resources: ResourcesProvider,
        hasLink: Boolean = false
    ): CharSequence {
        val startTag = text.indexOf("<b>")
        // Removing "<b>" shifts the closing tag left by three characters. For "Read <b>these</b>
        // now", "</b>" sits at 13, so the end is 13 - 4 + 1 = 10, and 5..10 covers "these" in the
        // stripped text.
        val endTag = text.indexOf("</b>") - "</b>".length + 1
        val boldText = text.toString()
            .replace("<b>", "")
            .replace("</b>", "")
            .let { strippedText ->
                if (hasLink) strippedText.replace(
                    "__LINK__",
                    strings.privacyPolicy().toString(),
                    ignoreCase = true
                ) else strippedText
            }

        return SpannableString(boldText).apply {
            val branding = resources.branding()
            setSpan(
                ForegroundColorSpan(branding.highlightColor()),
                startTag,
                endTag,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), startTag, endTag, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            // The link range is found by the first occurrence of the privacy policy label in the
            // final text. Any earlier identical text would be linked instead.
            if (hasLink) {
                setSpan(
                    LinkSpan(
                        { listener?.onPrivacyPolicyClick() },
                        branding.linkColor()
                    ), boldText.indexOf(strings.privacyPolicy().toString()),
                    boldText.indexOf(strings.privacyPolicy().toString()) + strings.privacyPolicy().toString().length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    private inner class UrlClickableSpan(
        private val url: String,
        private val resources: ResourcesProvider
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (url == "@privacy_policy") {
                listener?.onPrivacyPolicyClick()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.branding().linkColor()
        }
    }

    interface Listener {
        fun onPrimaryClick()
        fun onPrivacyPolicyClick()
        fun onSecondaryClick()
    }

    /**
     * The dependencies are published for the duration of binding only. Lookups through
     * ViewDependencies after this returns, including inside callbacks, cannot rely on them.
     */
    fun bind(
        viewDependencies: ViewDependencies,
        resources: ResourcesProvider,
        currentLocale: Locale
    ) {
        ViewDependencies.set(viewDependencies)
        try {
            if (resources.branding().settings().useSimpleLayout()) {
                bindPrimaryLayout(resources, currentLocale)
            } else {
                bindExtendedLayout(resources, currentLocale)
            }
        } finally {
            ViewDependencies.clear()
        }
    }

    companion object {
        /**
         * Builds two HTML paragraphs. The first is the privacy text with an embedded anchor, and
         * the second is the agreement text, which receives the primary button's label.
         */
        private fun getParagraphs(vd: Strings): List<CharSequence> =
            vd.consentPrimaryButton().toString().let { btnPrimaryText ->
                vd.buildPrivacyLink().let { privacyLink ->
                    listOf(
                        "<p>" + vd.consentPrivacyText(privacyLink) + "</p>",
                        "<p>" + vd.consentAgreementText(btnPrimaryText) + "</p>",
                    )
                }
            }

        /**
         * This href must match the string checked in UrlClickableSpan.onClick for the link to
         * reach the listener.
         */
        private fun Strings.buildPrivacyLink() =
            "<a href=\"@privacy_policy\">" + privacyPolicy() + "</a>"
    }
}
