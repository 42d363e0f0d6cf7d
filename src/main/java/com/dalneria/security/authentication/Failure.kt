/*
 * Failure result; both fields are optional and default to null.
 */
package com.dalneria.security.authentication

data class Failure(val errorCode: Int? = null, val errorMessage: String? = null) : AuthenticatorResult()
