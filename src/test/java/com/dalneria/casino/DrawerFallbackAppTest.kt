/*
 * Runs the app for Colombia with the stub server's navigation file replaced (no body given) and
 * its Spanish strings file given a non-JSON body, then opens the drawer and reads its rows and the
 * jurisdiction label. Both stubs are removed in the finally block before the run stops, so the
 * tests that follow get the stub server's own files again.
 */
package com.dalneria.casino

import android.widget.TextView
import com.rush.mx.rb.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C9/F3: without a navigation file or strings from the server (and none cached), the drawer lists the bundled items and strings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class DrawerFallbackAppTest {

    @Test
    fun drawerListsTheBundledItemsAndStringsWhenTheServerHasNeither() {
        AppLauncher.stubData("PUT", "conf/navigation.json")
        AppLauncher.stubData("PUT", "conf/translations-es.json", "not json")
        val run = AppLauncher.start("Colombia")
        try {
            val texts = MenuAppTest.drawerTexts(run)
            assertTrue(texts.toString(), "Ayuda" in texts && "Promociones" in texts)
            // Inicio appears when the server's navigation file is used (MenuAppTest checks for
            // it), so its absence here shows the drawer took the bundled list.
            assertFalse(texts.toString(), "Inicio" in texts)
            assertFalse(texts.toString(), texts.any { "MISSING[" in it })
            val jurisdiction = run.activity.get().findViewById<TextView>(R.id.side_menu_jurisdiction)!!.text.toString()
            assertFalse(jurisdiction, "MISSING[" in jurisdiction)
        } finally {
            AppLauncher.stubData("DELETE", "conf/navigation.json")
            AppLauncher.stubData("DELETE", "conf/translations-es.json")
            run.stop()
        }
    }
}
