/*
 * Successful biometric result carrying the crypto object the prompt returned.
 */
package com.dalneria.security.biometrics

import androidx.biometric.BiometricPrompt.CryptoObject

data class Success(val cryptoObject: CryptoObject) : BiometricResult()
