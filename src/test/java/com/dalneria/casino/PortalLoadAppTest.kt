/*
 * Starts the app for Colombia with an email prefill parameter. It checks that the portal URL holds
 * the cage's portal path and the URL-encoded email, "@" becoming %40. It then reads the stub
 * server's recorded requests and checks the header values on the last portal request that carried
 * the email.
 */
package com.dalneria.casino

import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C1: the portal URL carries the prefill params the portal left and is fetched with the cage's Cloudflare headers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class PortalLoadAppTest {

    @Test
    fun portalLoadsWithPrefillParamsAndCloudflareHeaders() {
        val run = AppLauncher.start("Colombia", """{"email":"ana@example.com"}""")
        try {
            assertTrue(run.portalUrl, run.portalUrl!!.contains("/c/CO_RB/portal/") && run.portalUrl.contains("email=ana%40example.com"))
            val requests = JSONObject(URL("http://127.0.0.1:${AppLauncher.PORT}/__stub/state").readText()).getJSONArray("requests")
            // Takes the last matching request, so earlier portal loads without the parameter don't
            // count. last throws if no request matches.
            val fetched = (0 until requests.length()).map { requests.getJSONObject(it) }
                .last { it.getString("uri").contains("/c/CO_RB/portal/") && it.getString("uri").contains("email=") }
            assertEquals("cf-client-co", fetched.optString("CF-Access-Client-Id"))
            assertEquals("cf-secret-co", fetched.optString("CF-Access-Client-Secret"))
        } finally {
            run.stop()
        }
    }
}
