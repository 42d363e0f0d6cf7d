package com.dalneria.security.biometrics

/** The prompt was closed with its negative button. */
object Cancelled : BiometricResult()
