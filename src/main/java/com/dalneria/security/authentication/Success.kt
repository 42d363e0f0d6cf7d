/*
 * Success result that carries credentials, which may be null.
 */
package com.dalneria.security.authentication

data class Success(val playerCredentials: PlayerCredentials?) : AuthenticatorResult()
