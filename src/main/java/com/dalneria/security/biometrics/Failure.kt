/*
 * Failed biometric result carrying an optional error code and message.
 */
package com.dalneria.security.biometrics

data class Failure(val errorCode: Int? = null, val errorMessage: String? = null) : BiometricResult()
