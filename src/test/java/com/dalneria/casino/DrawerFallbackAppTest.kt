package com.dalneria.casino

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C9: without a navigation file from the server (and none cached), the drawer lists the bundled items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class)
class DrawerFallbackAppTest {

    @Test
    fun drawerListsTheBundledItemsWhenTheServerHasNoNavigationFile() {
        AppLauncher.stubData("PUT", "conf/navigation.json")
        val run = AppLauncher.start("Colombia")
        try {
            val texts = MenuAppTest.drawerTexts(run)
            assertTrue(texts.toString(), "Ayuda" in texts && "Promociones" in texts)
            assertFalse(texts.toString(), "Inicio" in texts)
        } finally {
            AppLauncher.stubData("DELETE", "conf/navigation.json")
            run.stop()
        }
    }
}
