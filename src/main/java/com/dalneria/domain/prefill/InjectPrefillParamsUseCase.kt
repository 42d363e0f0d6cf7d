package com.dalneria.domain.prefill

import com.dalneria.domain.contracts.PrefillParamsRepository
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Use case for injecting prefill parameters into a URL.
 *
 * This use case retrieves parameters from the repository and appends them to the
 * provided URL as query parameters.
 *
 * Design decisions:
 * - Gracefully handles URL parsing errors by returning original URL
 * - Preserves existing query parameters in the URL
 */
class InjectPrefillParamsUseCase(
    private val prefillParamsRepository: PrefillParamsRepository,
) {

    /**
     * Injects stored prefill parameters into the provided URL.
     *
     * Parameters are appended as query parameters. If the URL is invalid,
     * returns the original URL.
     *
     * @param url The base URL to inject parameters into
     * @return URL with prefill parameters added, or original URL if it cannot be parsed
     */
    operator fun invoke(url: String): String {
        // Params are taken and cleared before parsing, so they are dropped even when the URL is
        // invalid.
        val params = prefillParamsRepository.getAndClearParams()
        // Only http and https URLs parse, and any other scheme yields null.
        val parsedUrl = url.toHttpUrlOrNull()

        return if (parsedUrl != null) {
            val urlBuilder = parsedUrl.newBuilder()
            // addQueryParameter appends rather than replaces, so "?x=1" plus x=2 gives "?x=1&x=2".
            params.forEach { (key, value) ->
                urlBuilder.addQueryParameter(key, value)
            }
            urlBuilder.build().toString()
        } else {
            // Fallback to original URL if parsing fails
            url
        }
    }
}
