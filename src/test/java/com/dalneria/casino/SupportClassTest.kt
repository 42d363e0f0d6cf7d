/*
 * Checks that SupportClass.handleUrl sorts each kind of link against one fixed Config2: mailto
 * links, the portal's closegame path, links flagged external_browser, pages on the portal or the
 * casino.test domain, and everything else. Each assertion passes one URL and compares the route
 * name that comes back.
 */
package com.dalneria.casino

import app.bridge.Api
import app.bridge.CloudflareServiceToken
import app.bridge.Config2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Link routing of the portal's WebViews (job C2): where each kind of URL goes. */
@RunWith(RobolectricTestRunner::class)
class SupportClassTest {
    private val config = Config2(
        Api("https://api.casino.test/portal", "https://logs.casino.test"), "", "", "https://www.casino.test",
        "MX", 1, CloudflareServiceToken(), "es", "https://portal.casino.test/mx", listOf("casino"), ""
    )

    @Test
    fun routesEachKindOfLink() {
        assertEquals("mail", SupportClass.handleUrl("mailto:help@casino.test", config))
        assertEquals("closegame", SupportClass.handleUrl("https://portal.casino.test/mx/closegame", config))
        assertEquals("external_browser", SupportClass.handleUrl("https://other.test/terms?external_browser=true", config))
        assertEquals("internal", SupportClass.handleUrl("https://portal.casino.test/mx/casino", config))
        // A bare casino.test host, with no www, is still expected to count as internal.
        assertEquals("internal", SupportClass.handleUrl("https://casino.test/promotions", config))
        assertEquals("external", SupportClass.handleUrl("https://other.test/news", config))
        // A tel: link gets no route of its own and is expected to be treated as external.
        assertEquals("external", SupportClass.handleUrl("tel:+15550100", config))
    }
}
