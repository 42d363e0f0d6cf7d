/*
 * Signs a player in by trying credentials saved behind biometrics first, then Google One Tap when
 * the device supports it, and otherwise publishing a plain Login event so the manual login screen
 * appears. Each step wraps a callback API in suspendCoroutine and returns a Boolean meaning "this
 * path settled the outcome", which authenticate chains and stores in manualAuthenticate. Google
 * results come back later through the activity's result callback, so handleGoogleSignInResult
 * depends on oneTapClient having been set by an earlier One Tap launch. saveCredentials writes to
 * biometric storage first and turns to Google only when the biometric dialog cannot be shown.
 */
package com.dalneria.casino

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import app.bridge.AnalyticsEvent
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger
import app.logging.logNamed as log
import app.portal.PortalEventSender
import configusecases.SupportsGoogleSignInUseCase
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInPassword
import com.cyroro.domain.model.AppEvent
import com.dalneria.security.authentication.PlayerCredentials
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AuthManager(
    private val biometricManager: BiometricManager,
    private val publishEventUseCase: PortalEventSender,
    private val supportsGoogleSignInUseCase: SupportsGoogleSignInUseCase,
    private val logger: Logger,
) {
    /**
     * True when the last authenticate ended in manual login; saveInGoogle reads it, so Google is
     * only asked to store credentials after a manual login. It starts true, so saving before any
     * authenticate call is allowed.
     */
    private var manualAuthenticate = true
    /**
     * Computed on first access and cached, so the use case is asked once per AuthManager instance.
     */
    private val googleSignInSupported: Boolean by lazy {
        supportsGoogleSignInUseCase()
    }
    private var signInRequest: BeginSignInRequest? = null
    /**
     * Assigned only in handleSignInByGoogle; reading it earlier throws
     * UninitializedPropertyAccessException, which the catch in handleGoogleSignInResult turns into
     * a Login event.
     */
    private lateinit var oneTapClient: SignInClient

    /**
     * Request codes handed to startIntentSenderForResult, letting the activity's result callback
     * tell a sign-in result from a save-credentials result.
     */
    companion object {
        const val GOOGLE_SIGN_IN_REQUEST = 1089
        const val GOOGLE_SAVE_CREDS_REQUEST = 1090
    }

    /**
     * Resumes true when this path decided the outcome (credentials sent or the Login screen
     * requested) and false when there was nothing to use, which lets authenticate try Google next.
     * Every listener callback resumes exactly once, because resuming the same continuation twice
     * throws IllegalStateException.
     */
    private suspend fun handleSignInByBiometric(
        authSource: AnalyticsEvent,
    ): Boolean = suspendCoroutine { continuation ->
        biometricManager.fetchUserCredentials(
            object : BiometricManager.FetchUserCredentialsListener {
                override fun onCredentialsFetch(playerCredentials: PlayerCredentials) {
                    logger.log(
                        level = LogLevel.Debug,
                        tag = LogTag.AUTHENTICATION,
                        message = "biometric credentials are fetched"
                    )
                    publishEventUseCase.send(
                        PortalEventSender.SendEventArgs(
                            AppEvent.LoginWithCredentials(
                                username = playerCredentials.username,
                                password = playerCredentials.password,
                            ),
                        )
                    )
                    continuation.resume(true)
                }

                override fun onCredentialsFailed() {
                    logger.log(
                        level = LogLevel.Debug,
                        tag = LogTag.AUTHENTICATION,
                        message = "biometric credentials fetching is failed"
                    )
                    // With source PageLoaded a failed fetch sends no event yet still resumes true,
                    // so authenticate sends nothing either and no login UI is requested.
                    if (authSource != AnalyticsEvent.PageLoaded) {
                        publishEventUseCase.send(
                            PortalEventSender.SendEventArgs(
                                AppEvent.Login,
                            )
                        )
                    }
                    continuation.resume(true)
                }

                override fun onNoSavedCredentials() {
                    logger.log(
                        level = LogLevel.Debug,
                        tag = LogTag.AUTHENTICATION,
                        message = "biometric doesn't have saved credentials"
                    )
                    // False sends authenticate on to the Google attempt.
                    continuation.resume(false)
                }

                override fun onBiometricCancelled() {
                    logger.log(
                        level = LogLevel.Debug,
                        tag = LogTag.AUTHENTICATION,
                        message = "biometric cancelled"
                    )
                    // Unlike a failed fetch, a cancel requests the Login screen whatever the
                    // source.
                    publishEventUseCase.send(
                        PortalEventSender.SendEventArgs(
                            AppEvent.Login,
                        )
                    )
                    continuation.resume(true)
                }

                override fun onBiometricDisabled() {
                    logger.log(
                        level = LogLevel.Debug,
                        tag = LogTag.AUTHENTICATION,
                        message = "biometric is disabled"
                    )
                    continuation.resume(false)
                }
            }
        )
    }

    /**
     * Resumes true as soon as the One Tap UI is launched, not when the user finishes; the chosen
     * credential arrives afterwards through handleGoogleSignInResult.
     */
    private suspend fun handleSignInByGoogle(activity: Activity, webClientId: String): Boolean = suspendCoroutine { continuation ->
        logger.log(level = LogLevel.Debug, tag = LogTag.AUTHENTICATION, message = "starting google sign in")
        // Kept in the field so handleGoogleSignInResult decodes the returned intent with this same
        // client.
        oneTapClient = Identity.getSignInClient(activity)
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(webClientId)
                    // Only show accounts previously used to sign in.
                    .setFilterByAuthorizedAccounts(true)
                    .build()
            )
            .build()

        oneTapClient.beginSignIn(signInRequest!!)
            .addOnSuccessListener(activity) { result ->
                try {
                    logger.log(level = LogLevel.Debug, tag = LogTag.AUTHENTICATION, message = "started Google sign in successfully")
                    activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender, GOOGLE_SIGN_IN_REQUEST,
                        null, 0, 0, 0, null
                    )
                    continuation.resume(true)
                } catch (e: IntentSender.SendIntentException) {
                    // A launch failure counts as unhandled, so authenticate falls back to manual
                    // login.
                    continuation.resume(false)
                    logger.log(
                        level = LogLevel.Debug,
                        tag = LogTag.AUTHENTICATION,
                        message = "couldn't start Google One Tap UI",
                        throwable = e
                    )
                }
            }
            .addOnFailureListener(activity) { e ->
                logger.log(level = LogLevel.Debug, tag = LogTag.AUTHENTICATION, message = "failed to sign in into google", throwable = e)
                continuation.resume(false)
            }
    }

    /**
     * Returns false without contacting Google when the last authenticate was settled by biometrics
     * or One Tap. saveCredentials ignores the result.
     */
    private suspend fun saveInGoogle(activity: Activity, username: String, password: String): Boolean = suspendCoroutine { continuation ->
        if (!manualAuthenticate) {
            continuation.resume(false)
        } else {

            val signInPassword = SignInPassword(username, password)
            val request = SavePasswordRequest.builder()
                .setSignInPassword(signInPassword)
                .build()

            Identity.getCredentialSavingClient(activity)
                .savePassword(request)
                .addOnSuccessListener { result ->
                    activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender, GOOGLE_SAVE_CREDS_REQUEST,
                        null, 0, 0, 0, null
                    )
                    // True only means the save dialog was launched; the user's answer arrives
                    // through handleGoogleSaveCredentialsResult.
                    continuation.resume(true)
                    logger.log(level = LogLevel.Debug, tag = LogTag.AUTHENTICATION, message = "Saving credentials in Google...")
                }
                .addOnFailureListener { e ->
                    continuation.resume(false)
                    logger.log(level = LogLevel.Debug, tag = LogTag.AUTHENTICATION, message = "Saving credentials in Google failed", throwable = e)
                }
        }
    }

    suspend fun authenticate(authSource: AnalyticsEvent, activity: Activity, webClientId: String) {
        logger.log(level = LogLevel.Debug, tag = LogTag.AUTHENTICATION, message = "started authentication, source = $authSource")
        try {
            // Short-circuit order matters: Google runs only if biometrics resumed false and
            // support is reported. Example: no saved biometric credentials, Google supported and
            // the UI launched gives true, so manualAuthenticate is false and no Login is sent;
            // with Google unsupported the result is false, so manualAuthenticate is true.
            manualAuthenticate = !(handleSignInByBiometric(authSource) || (googleSignInSupported && handleSignInByGoogle(activity, webClientId)))
        } catch (e: Exception) {
            logger.log(level = LogLevel.Error, tag = LogTag.AUTHENTICATION, message = "failed to authenticate", throwable = e)
            // Any exception from either step is treated like an unhandled sign-in.
            manualAuthenticate = true
        }
        // On PageLoaded the manual screen is not requested on its own; other sources get it
        // whenever no automatic path took over.
        if (manualAuthenticate && authSource != AnalyticsEvent.PageLoaded) {
            publishEventUseCase.send(
                PortalEventSender.SendEventArgs(
                    AppEvent.Login,
                )
            )
        }
    }

    /**
     * Only logs the outcome; any code other than RESULT_OK, cancellation included, counts as not
     * saved.
     */
    fun handleGoogleSaveCredentialsResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            logger.log(level = LogLevel.Debug, tag = LogTag.AUTHENTICATION, message = "Saved credentials in Google successfully")
        } else {
            logger.log(level = LogLevel.Debug, tag = LogTag.AUTHENTICATION, message = "Credentials are not saved in Google")
        }
    }

    fun handleGoogleSignInResult(intent: Intent?) {
        try {
            // Throws an ApiException when the intent is null or carries no credential; the catch
            // below then requests the Login screen.
            val credential = oneTapClient.getSignInCredentialFromIntent(intent)
            val username = credential.id
            val password = credential.password
            // A null password, such as an ID-token-only credential, falls back to the manual
            // login screen.
            if (password != null) {
                publishEventUseCase.send(
                    PortalEventSender.SendEventArgs(
                        AppEvent.LoginWithCredentials(
                            username = username,
                            password = password,
                        ),
                    )
                )
            } else {
                publishEventUseCase.send(
                    PortalEventSender.SendEventArgs(
                        AppEvent.Login,
                    )
                )
            }
        } catch (e: Exception) {
            logger.log(
                level = LogLevel.Debug,
                tag = LogTag.AUTHENTICATION,
                message = "Error when handling sign in result",
                throwable = e
            )
            publishEventUseCase.send(
                PortalEventSender.SendEventArgs(
                    AppEvent.Login,
                )
            )
        }
    }

    /**
     * Biometric storage is always tried first; Google is used only when the state is
     * CANNOT_PROMPT_DIALOG and Google sign-in is supported, and every other state ends here.
     */
    suspend fun saveCredentials(activity: Activity, username: String, password: String) {
        val credentials = PlayerCredentials(username, password)
        val state = biometricManager.saveUserCredential(credentials)
        if (state == BiometricManager.CredentialsSavingState.CANNOT_PROMPT_DIALOG) {
            if (googleSignInSupported) {
                saveInGoogle(activity, username, password)
            }
        }
    }
}
