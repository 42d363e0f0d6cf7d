package com.dalneria.security.biometrics

/** The outcome of one biometric prompt: [Success], [Failure] or [Cancelled]. */
sealed class BiometricResult
