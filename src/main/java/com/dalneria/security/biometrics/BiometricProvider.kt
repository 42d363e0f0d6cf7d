package com.dalneria.security.biometrics

import errorlogging.ErrorLogger

import androidx.core.content.ContextCompat

import android.content.Context

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import app.analytics2.BiometricsEvents
import app.analytics2.StateAttribute

import java.util.concurrent.Executor

/**
 * Authenticates the user with the device's strong biometric hardware and reports the outcome
 * to the caller as a [BiometricResult].
 */
class BiometricProvider(context: Context, private val analytics: BiometricsEvents) {

  private val biometricManager: BiometricManager by lazy {
    BiometricManager.from(context)
  }

  /**
   * Internal method to build prompt info
   */
  private fun buildPromptInfo(
    title: String,
    subTitle: String,
    negativeButtonText: String
  ): BiometricPrompt.PromptInfo {
    // Only strong biometrics are allowed, with no device-credential fallback, so the negative
    // button is the prompt's only dismiss action.
    return BiometricPrompt.PromptInfo.Builder()
      .setTitle(title)
      .setSubtitle(subTitle)
      .setNegativeButtonText(negativeButtonText)
      .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
      .build()
  }

  /**
   * Shows the biometric prompt and authenticates with the given crypto object
   */
  fun authenticate(
    activity: FragmentActivity,
    dialogTitle: String,
    dialogSubTitle: String,
    dialogNegativeButtonText: String,
    crypto : BiometricPrompt.CryptoObject,
    onResult: (BiometricResult) -> Unit
  ) {
    // Callbacks run on the main thread, so onResult may touch the UI.
    val executor: Executor = ContextCompat.getMainExecutor(activity)
    val callback = createAuthenticationCallback(onResult)
    val prompt = BiometricPrompt(activity, executor, callback)

    val promptInfo = buildPromptInfo(dialogTitle, dialogSubTitle , dialogNegativeButtonText)
    prompt.authenticate(promptInfo, crypto)
  }

  /**
   * Returns true/false if the user had configured strong biometrics on the device already
   * and tracks the result. Though only returning a boolean, when biometrics are available
   * we get code 0
   */
  fun canAuthenticate() : Boolean {
    // Any non-zero status, such as no hardware or nothing enrolled, counts as disabled.
    val isEnabled = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == 0

    if (isEnabled){
      analytics.controller.track(
        BiometricsEvents.BiometricsEvent.BiometricsEnabledEvent(
          StateAttribute("ENABLED_ON_DEVICE")))
    }else{
      analytics.controller.track(
        BiometricsEvents.BiometricsEvent.BiometricsEnabledEvent(
          StateAttribute("DISABLED_ON_DEVICE")))
    }

    return isEnabled
  }

  /**
   * Get an instance of the biometric callback for the caller to get the result
   */
  private fun createAuthenticationCallback(
    onResult: (BiometricResult) -> Unit
  ): BiometricPrompt.AuthenticationCallback {
    return object : BiometricPrompt.AuthenticationCallback() {

      override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        ErrorLogger.Logger.debug("Biometric authentication error: $errString, " +
            "ErrorCode: $errorCode")
        // Only the negative button maps to Cancelled; every other error, including other ways of
        // dismissing the prompt, becomes a Failure with its code.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
          onResult.invoke(Cancelled)
        } else {
          onResult.invoke(Failure(errorCode, "$errString"))
        }
      }

      /**
       * Called for each unrecognised attempt while the prompt stays open, so onResult can fire
       * more than once per prompt.
       */
      override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        ErrorLogger.Logger.debug("Biometrics authentication failed")
        onResult.invoke(Failure())
      }

      override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        // A success without a crypto object is reported as a Failure, so a Success always carries
        // one.
        onResult.invoke(
          result.cryptoObject?.let { Success(it) } ?: Failure())
      }
    }
  }
}
