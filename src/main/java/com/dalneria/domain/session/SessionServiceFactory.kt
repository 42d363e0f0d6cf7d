/*
 * Declares a suspending logout call taking a URL and a session token.
 */
package com.dalneria.domain.session

import retrofit2.Response

interface SessionServiceFactory {

    suspend fun logout(
        url: String,
        sessionToken: String
    ): Response<Unit>
}
