package com.dalneria.security.authentication

/** The user closed the biometric prompt with its negative button. */
object Cancelled : AuthenticatorResult()
