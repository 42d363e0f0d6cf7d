package com.dalneria.security.authentication

/** The outcome of an [Authenticator] encrypt or decrypt: [Success], [Failure] or [Cancelled]. */
sealed class AuthenticatorResult
