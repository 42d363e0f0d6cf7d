package com.dalneria.casino

import android.content.SharedPreferences
import android.hardware.biometrics.BiometricManager as DeviceBiometrics
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsController
import app.analytics2.BiometricsEvents
import app.analytics3.AnalyticsHolder
import app.bridge.CageKey
import app.configuration.ConfigurationRepository
import app.localization.LocalizationKey
import app.logging.Logger
import app.prefs2.PrefsBase
import app.strings.StringRepository
import com.dalneria.persistent.BiometricDataStorage
import com.dalneria.security.authentication.Authenticator
import com.dalneria.security.authentication.PlayerCredentials
import com.dalneria.security.biometrics.BiometricProvider
import com.dalneria.security.cryptography.CryptographyManagerImpl
import com.google.firebase.FirebaseApp
import com.squareup.moshi.Moshi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/** Saving credentials (job D2): the biometric suggestion dialog, and its decline policy. */
@RunWith(RobolectricTestRunner::class)
class BiometricManagerTest {
    /**
     * Every call on the proxied interface goes to answer with the method's name and arguments; a
     * call without arguments arrives as an empty array, not null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun suggestionIsOfferedUntilTheUserDeclinedTwice() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so that onCreate already sees an AppCompat theme, which
        // AppCompatActivity requires.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        // initializeApp on the default app throws if one exists already, so it runs only when this
        // process has none.
        if (FirebaseApp.getApps(activity).isEmpty()) FirebaseApp.initializeApp(activity)
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(DeviceBiometrics::class.java)).setCanAuthenticate(true)

        // Real SharedPreferences back the prefs, so what one save writes is read by the next.
        val prefs = object : PrefsBase() {
            override fun getPreferences(): SharedPreferences = activity.getSharedPreferences("biometric-test", 0)
        }
        val moshi = Moshi.Builder().build()
        val analytics = BiometricsEvents(AnalyticsController(null, AnalyticsHolder()))
        val provider = BiometricProvider(activity, analytics)
        val logger = proxy<Logger> { _, _ -> null }
        // Any localised text becomes the key's enum name; the cast assumes the first argument of
        // get is a LocalizationKey.
        val strings = proxy<StringRepository> { name, args -> if (name == "get") (args[0] as LocalizationKey).name else null }
        // Every getCageKey call answers MX_RB; each other method of the repository answers null.
        val repository = proxy<ConfigurationRepository> { name, _ -> if (name == "getCageKey") CageKey("MX_RB") else null }
        val manager = BiometricManager(
            activity, Authenticator(moshi, provider, CryptographyManagerImpl(logger), prefs), provider,
            BiometricDataStorage(prefs, moshi), strings, analytics, configusecases.GetCageKeyUseCase(repository),
        )
        val credentials = PlayerCredentials("player", "secret")
        // the test runs on the main thread: the save runs in a main-thread coroutine, the looper idles
        fun save(): BiometricManager.CredentialsSavingState? {
            var state: BiometricManager.CredentialsSavingState? = null
            // state is set inside the coroutine; if the save were still suspended after the idle
            // below, it would stay null and the assertion would fail.
            MainScope().launch { state = manager.saveUserCredential(credentials) }
            shadowOf(activity.mainLooper).idle()
            return state
        }

        // Each round expects the suggestion dialog to be shown, declines it with its negative
        // button and idles so the click's handling completes before the next save.
        repeat(2) {
            assertEquals(BiometricManager.CredentialsSavingState.PROMPTING_DIALOG, save())
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.requireViewById<android.view.View>(com.rush.mx.rb.R.id.negative_btn).performClick()
            shadowOf(activity.mainLooper).idle()
        }
        // After two declines, a third save must not offer the dialog again.
        assertEquals(BiometricManager.CredentialsSavingState.CANNOT_PROMPT_DIALOG, save())
    }
}
