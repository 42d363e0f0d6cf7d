/*
 * Builds an intent that starts the verification flow with per-instance branding and locale, and
 * turns that flow's returned intent back into a status string for a callback. Instances come from
 * the assisted factory, which supplies session values, locale, color and icon. The injected
 * branding helper resolves the color each time the configuration is read. handleResult reads the
 * status and error extras whose keys are the d_2.b and d_2.c constants.
 */
package com.dalneria.verification

import android.app.Activity
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.garsavex.sdk.internal.dx
import com.garsavex.sdk.internal.xn
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fb.b_2
import fb.d_2
import fb.e_2
import java.util.Locale

/**
 * Convenience wrapper around the Garsavex verification flow.
 */
class VerificationWrapper @AssistedInject constructor(
    private val garsavexBranding: GarsavexBranding,
    @Assisted("sessionUrl") val sessionUrl: String,
    @Assisted("sessionId") val sessionId: String,
    @Assisted("priority") val priority: String,
    @Assisted("locale") val locale: Locale,
    @Assisted("color") @ColorRes val color: Int,
    @Assisted("icon") @DrawableRes val icon: Int,
    @Assisted("portalConfiguration") val portalConfiguration: Any,
) {
    companion object {
        private const val TAG = "Garsavex"
    }

    /**
     * This is a getter, not a stored value, so each read calls getBranding again and resolves the
     * color against the current context.
     */
    private val configuration: b_2
        get() = b_2(
            garsavexBranding.getBranding(color, icon),
            locale
        )

    /**
     * Builds a fresh configuration and passes it with sessionUrl through dx.a, then passes that
     * result with the activity to xn.a.
     */
    fun getVerificationIntent(activity: Activity): Intent {
        return xn.a(activity, dx.a(sessionUrl, configuration))
    }

    fun handleResult(
        intent: Intent?,
        block: (String) -> Unit,
    ) {
        // This stays null when the intent is null or has no status extra. In that case nothing is
        // logged and block is not called.
        var result: e_2? = null
        intent?.run {
            // The status extra is looked up by name with valueOf. For ERROR the reason extra is
            // looked up the same way and falls back to UNKNOWN_ERROR when absent. For any other
            // status the reason is left null.
            getStringExtra(d_2.b)
                ?.let { status ->
                    e_2.b_2.valueOf(status)
                        .let { validStatus ->
                            result = e_2(
                                validStatus,
                                if (validStatus == e_2.b_2.ERROR)
                                    getStringExtra(d_2.c)
                                        ?.let { e_2.a_2.valueOf(it) }
                                        ?: e_2.a_2.UNKNOWN_ERROR
                                else null
                            )
                        }
                }
        }

        result?.run {
            when (a) {
                e_2.b_2.ERROR -> {
                    // Timber.tag applies only to the next log call on this thread, so each tag
                    // call must directly precede its log call.
                    timber.log.Timber.tag(TAG)
                    timber.log.Timber.e("Verification error occurred: $b")
                }
                else -> {
                    timber.log.Timber.tag(TAG)
                    timber.log.Timber.d("Verification $this")
                }
            }
            // The callback receives only the status's string form. The error reason b reaches the
            // log but never the callback.
            block(a.toString())
        }
    }

    @AssistedFactory
    interface VerificationWrapperFactory {
        fun create(
            @Assisted("sessionUrl") sessionUrl: String,
            @Assisted("sessionId") sessionId: String,
            @Assisted("priority") priority: String,
            @Assisted("locale") locale: Locale,
            @Assisted("color") @ColorRes color: Int,
            @Assisted("icon") @DrawableRes icon: Int,
            @Assisted("portalConfiguration") portalConfiguration: Any,
        ): VerificationWrapper
    }
}
