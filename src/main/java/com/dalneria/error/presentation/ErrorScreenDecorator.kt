/*
 * Turns one error-screen argument into the icon, texts and button visibility of an error screen.
 * Each getter branches on the subtype of the argument fixed at creation. Most texts are Flowables
 * of localized strings from the string repository; the jurisdiction title and the empty secondary
 * label are emitted once. For maintenance with dates, one localized message is split into a title
 * and a description, with times filled in as HH:mm. Secondary-button visibility for three cases
 * also depends on the app config.
 */
package com.dalneria.error.presentation

import android.os.Build
import android.text.Html
import androidx.annotation.DrawableRes
import com.rush.mx.rb.R
import app.config.AppConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Flowable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.localization.LocalizationKey
import app.strings.StringRepository

class ErrorScreenDecorator @AssistedInject constructor(
    private val stringRepo: StringRepository,
    private val buildConfig: AppConfig,
    @Assisted private val errorArg: ErrorScreenArgs
) {

    /**
     * Dagger generates the implementation; callers pass the argument at runtime while the other
     * dependencies are injected.
     */
    @AssistedFactory
    interface ErrorScreenDecoratorFactory {
        fun create(errorArg: ErrorScreenArgs): ErrorScreenDecorator
    }

    @DrawableRes
    fun getIconResId(): Int {
        // This when has no else branch, so it compiles only while it covers every subtype; a new
        // subtype must be added here.
        return when (errorArg) {
            is ErrorScreenArgs.NetworkError -> R.drawable.ic_no_internet
            is ErrorScreenArgs.UnavailableJurisdiction -> R.drawable.ic_jur_unavailable
            is ErrorScreenArgs.LoadingError -> R.drawable.ic_refresh
            is ErrorScreenArgs.UnavailableContent -> R.drawable.ic_content_error
            is ErrorScreenArgs.Maintenance -> R.drawable.ic_maintenance
            is ErrorScreenArgs.ForceUpgrade -> R.drawable.ic_force_upgrade
        }
    }

    fun getTitle(): Flowable<String> =
        when (errorArg) {
            is ErrorScreenArgs.NetworkError ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_NO_NETWORK_SCREEN_TITLE)
            is ErrorScreenArgs.UnavailableJurisdiction ->
                Flowable.just(errorArg.cageName)
            is ErrorScreenArgs.LoadingError ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_LOADING_ERROR)
            is ErrorScreenArgs.UnavailableContent ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_SOMETHING_WENT_WRONG)
            is ErrorScreenArgs.Maintenance -> {
                // Only startDate is checked here. With a start but no end, the title comes from
                // the system-update message while the description falls back to the plain
                // maintenance text.
                when (errorArg.startDate) {
                    null -> stringRepo.observeStringResource(LocalizationKey.ANDROID_MAINTENANCE_TITLE)
                    else -> stringRepo.observeStringResource(LocalizationKey.LOGIN_SYSTEM_UPDATE_CONTENT)
                        .map { it.formatTitle() }
                }
            }
            is ErrorScreenArgs.ForceUpgrade ->
                stringRepo.observeStringResource(LocalizationKey.FORCE_UPDATE_DEPRECATED_APP_TITLE)
        }

    fun getDescription(): Flowable<String> =
        when (errorArg) {
            is ErrorScreenArgs.NetworkError ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_NO_NETWORK_SCREEN_DESCRIPTION)
            is ErrorScreenArgs.UnavailableJurisdiction ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_JURISDICTION_LOAD_FAILED)
            is ErrorScreenArgs.LoadingError ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_TRY_TO_REFRESH)
            is ErrorScreenArgs.UnavailableContent ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_CONTENT_IS_UNAVAILABLE)
            is ErrorScreenArgs.Maintenance -> {
                when {
                    // Both dates are required because formatDescription formats start and end
                    // alike.
                    errorArg.startDate != null && errorArg.endDate != null ->
                        stringRepo.observeStringResource(LocalizationKey.LOGIN_SYSTEM_UPDATE_CONTENT)
                            .map { it.formatDescription() }
                    else -> stringRepo.observeStringResource(LocalizationKey.ANDROID_MAINTENANCE_DESCRIPTION)
                }
            }
            is ErrorScreenArgs.ForceUpgrade ->
                stringRepo.observeStringResource(LocalizationKey.FORCE_UPDATE_DEPRECATED_APP_MESSAGE)
        }

    /**
     * The else branch covers NetworkError, UnavailableJurisdiction and UnavailableContent.
     */
    fun getPrimaryBtnText(): Flowable<String> =
        when (errorArg) {
            is ErrorScreenArgs.LoadingError ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_TAP_TO_REFRESH)
            is ErrorScreenArgs.Maintenance ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_SUBMIT_REQUEST)
            is ErrorScreenArgs.ForceUpgrade ->
                stringRepo.observeStringResource(LocalizationKey.FORCE_UPDATE_BUTTON_DEPRECATED_APP_TITLE)
            else -> stringRepo.observeStringResource(LocalizationKey.ANDROID_TRY_AGAIN)
        }

    /**
     * ForceUpgrade and LoadingError get an empty label, and isShowSecondaryButton hides the button
     * for them.
     */
    fun getSecondaryBtnText(): Flowable<String> =
        when (errorArg) {
            is ErrorScreenArgs.NetworkError ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_SUBMIT_REQUEST)
            is ErrorScreenArgs.Maintenance,
            is ErrorScreenArgs.UnavailableContent,
            is ErrorScreenArgs.UnavailableJurisdiction ->
                stringRepo.observeStringResource(LocalizationKey.ANDROID_SELECT_JURISDICTION)
            else -> Flowable.just("")
        }

    /**
     * The primary button is shown for every subtype.
     */
    val isShowPrimaryButton: Boolean
        get() = true

    /**
     * NetworkError always shows the secondary button. Maintenance, UnavailableContent and
     * UnavailableJurisdiction show it only when the config reports a single app.
     */
    val isShowSecondaryButton: Boolean
        get() =
            when (errorArg) {
                is ErrorScreenArgs.NetworkError -> true
                is ErrorScreenArgs.Maintenance,
                is ErrorScreenArgs.UnavailableContent,
                is ErrorScreenArgs.UnavailableJurisdiction -> buildConfig.isSingleApp()
                else -> false
            }

    // Fills the maintenance start/end times into the localized message.
    private fun String.formatDescription(): String {
        // The text is parsed twice, so markup that the first pass yields as plain text is
        // interpreted by the second.
        val startMessage = parseHtml(parseHtml(this))
        // Drops the first paragraph, which formatTitle uses, and turns the remaining paragraph
        // breaks into single line breaks. For example, "Title\n\nFrom {formattedStartTime}\n\nTo
        // {formattedEndTime}" becomes "From ...\nTo ...". If there is no blank line, the whole
        // text is kept.
        val updatedMessage = startMessage.substringAfter("\n\n")
            .replace("\n\n", "\n")
        // Built per call with the device's default locale and zone, so a start at 14:05 local time
        // shows as "14:05".
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
        // The cast holds because this is only reached from the Maintenance branch after both dates
        // were checked for null.
        val startTime = formatter.format((errorArg as ErrorScreenArgs.Maintenance).startDate)
        return updatedMessage
            .replace("{formattedStartTime}", startTime)
            .replace("{formattedEndTime}", formatter.format((errorArg as ErrorScreenArgs.Maintenance).endDate))
    }

    /**
     * The first paragraph, parsed as the description is. Html.fromHtml output usually ends with a
     * line break; one is stripped.
     */
    private fun String.formatTitle(): String =
        parseHtml(parseHtml(this)).substringBefore("\n\n").removeSuffix("\n")

    /**
     * Converts HTML to plain text by calling toString, which drops any styling spans. API 24 and
     * above use legacy mode; older versions use the one-argument overload.
     */
    private fun parseHtml(text: String): String {
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }).toString()
    }
}
