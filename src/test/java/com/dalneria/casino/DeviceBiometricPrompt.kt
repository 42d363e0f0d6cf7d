package com.dalneria.casino

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * The device's biometric prompt as Android runs it: a recognised finger hands the caller back the
 * crypto object it was asked to unlock (Robolectric's prompt hands back none).
 */
@Implements(BiometricPrompt::class)
class DeviceBiometricPrompt : ShadowBiometricPrompt() {

    @Implementation
    override fun authenticate(
        crypto: BiometricPrompt.CryptoObject,
        cancel: CancellationSignal,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback,
    ) {
        session = { executor.execute { callback.onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)) } }
        misread = { executor.execute { callback.onAuthenticationFailed() } }
    }

    companion object {
        private var session: (() -> Unit)? = null
        private var misread: (() -> Unit)? = null

        val showing: Boolean get() = session != null

        /** The user touches the sensor with a finger it does not know: the prompt stays open. */
        fun reject() = checkNotNull(misread).invoke()

        /** The user touches the sensor with an enrolled finger. */
        fun recognise() {
            checkNotNull(session).invoke()
            session = null
        }
    }
}
