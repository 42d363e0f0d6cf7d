/*
 * A fetch first checks biometric support on the caller's thread. It then reads the cage key in a
 * main-thread coroutine, skips the prompt when the authenticator holds nothing for that cage, and
 * turns the prompt's results into listener callbacks in deliver. A save checks support and the
 * stored suggestion rules, then shows the three-button dialog on the main thread. The dialog
 * records its cage in suggestionCageCode, which the companion click handlers read to encrypt,
 * count a decline or record a rejection for that same cage.
 */
package com.dalneria.casino

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics2.BiometricsEvents
import app.localization.LocalizationKey
import app.strings.StringRepository
import com.dalneria.casino.databinding.AlertDialogBasicBinding
import com.dalneria.persistent.BiometricDataStorage
import com.dalneria.security.authentication.Authenticator
import com.dalneria.security.authentication.AuthenticatorResult
import com.dalneria.security.authentication.Cancelled
import com.dalneria.security.authentication.Failure
import com.dalneria.security.authentication.PlayerCredentials
import com.dalneria.security.authentication.Success
import com.dalneria.security.biometrics.BiometricProvider
import configusecases.GetCageKeyUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Login credentials kept behind the device's strong biometrics, per cage: [fetchUserCredentials]
 * reads them back through a biometric prompt, [saveUserCredential] offers to keep them (the
 * suggestion dialog, at most until the user declined twice or rejected it).
 */
class BiometricManager(
    private val activity: Activity,
    private val authenticator: Authenticator,
    private val biometricProvider: BiometricProvider,
    private val biometricDataStorage: BiometricDataStorage,
    private val stringRepository: StringRepository,
    private val analytics: BiometricsEvents,
    private val getCageKeyUseCase: GetCageKeyUseCase,
) {
    /** Exactly one callback is called per fetch. */
    interface FetchUserCredentialsListener {
        fun onCredentialsFetch(playerCredentials: PlayerCredentials)

        fun onCredentialsFailed()

        fun onNoSavedCredentials()

        fun onBiometricCancelled()

        fun onBiometricDisabled()
    }

    enum class CredentialsSavingState {
        /** The suggestion dialog is showing; the biometric prompt follows its positive button. */
        PROMPTING_DIALOG,

        /** Biometrics can't keep the credentials (none on the device, or the user declined). */
        CANNOT_PROMPT_DIALOG,
    }

    /**
     * Every credential lookup and storage call below takes this value as its key.
     */
    private suspend fun cageCode(): String = getCageKeyUseCase().value

    /** The answer comes on the main thread, after the stored cage key is read. */
    fun fetchUserCredentials(listener: FetchUserCredentialsListener) {
        // Checked before any coroutine starts, so onBiometricDisabled arrives synchronously on the
        // calling thread, while every other answer comes later.
        if (!biometricProvider.canAuthenticate()) {
            listener.onBiometricDisabled()
            return
        }
        // The main dispatcher runs fetchFor after the key is read, so the prompt is shown from the
        // main thread.
        MainScope().launch { fetchFor(cageCode(), listener) }
    }

    private fun fetchFor(cageCode: String, listener: FetchUserCredentialsListener) {
        if (!authenticator.hasUserCredentials(cageCode)) {
            listener.onNoSavedCredentials()
            return
        }
        // activity must be a FragmentActivity or the cast throws; the prompt's result goes to
        // deliver.
        authenticator.authenticateToDecrypt(
            activity as FragmentActivity,
            cageCode,
            stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_DIALOG_LOGIN_TITLE),
            stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_DIALOG_LOGIN_SUBTITLE),
            stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_DIALOG_LOGIN_BUTTON_NEGATIVE),
        ) { result -> deliver(result, listener) }
    }

    private fun deliver(result: AuthenticatorResult, listener: FetchUserCredentialsListener) {
        // A Success with null credentials or an empty username counts as nothing saved; e.g. a
        // username of "" calls onNoSavedCredentials.
        when (result) {
            is Success -> result.playerCredentials?.takeIf { it.username.isNotEmpty() }
                ?.let { listener.onCredentialsFetch(it) } ?: listener.onNoSavedCredentials()
            Cancelled -> listener.onBiometricCancelled()
            // A finger not recognised (no code) leaves the prompt open: its answer is still to come.
            is Failure -> when (result.errorCode) {
                null -> Unit
                // Code 20 means nothing is saved; any other code, say 7, reports a failed fetch.
                ERROR_CODE_NO_CREDENTIALS -> listener.onNoSavedCredentials()
                else -> listener.onCredentialsFailed()
            }
        }
    }

    suspend fun saveUserCredential(playerCredentials: PlayerCredentials): CredentialsSavingState {
        val cageCode = cageCode()
        // If either check fails, the method returns without showing anything.
        if (!biometricProvider.canAuthenticate() || !biometricDataStorage.shouldShowSuggestionDialog(cageCode)) {
            return CredentialsSavingState.CANNOT_PROMPT_DIALOG
        }
        // The dialog is built on the main thread whatever dispatcher the caller uses; the method
        // returns once the dialog is shown, not when the user picks a button.
        withContext(Dispatchers.Main) { suggest(playerCredentials, cageCode) }
        return CredentialsSavingState.PROMPTING_DIALOG
    }

    /** The cage whose credentials the suggestion dialog offers to keep. */
    private var suggestionCageCode = ""

    private fun suggest(playerCredentials: PlayerCredentials, cageCode: String) {
        // Stored because the click handlers receive only the manager, not the cage; a later
        // suggest overwrites it.
        suggestionCageCode = cageCode
        // Not cancellable, so the dialog closes only through one of its three buttons.
        val builder = AlertDialog.Builder(activity).setCancelable(false)
        AlertDialogBasicBinding.inflate(LayoutInflater.from(activity)).apply {
            builder.setView(root)
            // Created before the listeners are set so that each click lambda can dismiss it.
            val dialog = builder.create()
            titleTv.text = stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_SUGGESTION_DIALOG_TITLE)
            messageTv.text = stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_SUGGESTION_DIALOG_MESSAGE)
            positiveBtn.text = stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_SUGGESTION_DIALOG_BUTTON_POSITIVE)
            positiveBtn.setOnClickListener { onPositiveClicked(this@BiometricManager, playerCredentials, dialog, it) }
            negativeBtn.text = stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_SUGGESTION_DIALOG_BUTTON_NEGATIVE)
            negativeBtn.setOnClickListener { onDeclineClicked(this@BiometricManager, dialog, it) }
            neutralBtn.visibility = View.VISIBLE
            neutralBtn.text = stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_SUGGESTION_DIALOG_BUTTON_NEUTRAL)
            neutralBtn.setOnClickListener { onNeverAskClicked(this@BiometricManager, dialog, it) }
            // A transparent window lets only the inflated layout draw the dialog's background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    private fun encrypt(playerCredentials: PlayerCredentials, cageCode: String) {
        authenticator.authenticateToEncrypt(
            activity as FragmentActivity,
            stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_DIALOG_REGISTRATION_TITLE),
            stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_DIALOG_REGISTRATION_SUBTITLE),
            stringRepository.get(LocalizationKey.ANDROID_BIOMETRIC_DIALOG_REGISTRATION_BUTTON_NEGATIVE),
            playerCredentials,
            cageCode,
        ) { result ->
            when (result) {
                is Success -> analytics.trackBiometricsEnabled()
                // Cancelling the registration prompt counts as a decline, like the negative
                // button; a Failure leaves the decline count unchanged.
                Cancelled -> biometricDataStorage.increaseBiometricDeclineCount(cageCode)
                is Failure -> Unit
            }
        }
    }

    /**
     * The click handlers are static and take the manager, and they reach its private encrypt and
     * storage through it.
     */
    companion object {
        /** Authenticator's code for "no saved credentials". */
        private const val ERROR_CODE_NO_CREDENTIALS = 20

        /** The suggestion's positive button: the biometric prompt that keeps the credentials. */
        @JvmStatic
        fun onPositiveClicked(manager: BiometricManager, playerCredentials: PlayerCredentials, dialog: AlertDialog, view: View) {
            dialog.dismiss()
            // Reads the cage saved by suggest, so the credentials are stored under the cage the
            // dialog was shown for.
            manager.encrypt(playerCredentials, manager.suggestionCageCode)
        }

        @JvmStatic
        fun onDeclineClicked(manager: BiometricManager, dialog: AlertDialog, view: View) {
            dialog.dismiss()
            // Adds one to this cage's decline count, the same counter that a cancelled
            // registration prompt raises.
            manager.biometricDataStorage.increaseBiometricDeclineCount(manager.suggestionCageCode)
        }

        @JvmStatic
        fun onNeverAskClicked(manager: BiometricManager, dialog: AlertDialog, view: View) {
            dialog.dismiss()
            // Records the rejection under this cage's key.
            manager.biometricDataStorage.setUserRejectBiometrics(manager.suggestionCageCode)
        }
    }
}
