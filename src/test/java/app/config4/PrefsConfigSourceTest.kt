/*
 * Saves a full config through one PrefsConfigSource and reads it back with a second instance on
 * the same prefs, so the value restored cannot come from the first instance's fields.
 */
package app.config4

import app.config2.ApiDataModel
import app.config2.CloudflareServiceTokenDataModel
import app.config2.ConfigDataModel
import app.configmapper.ConfigMapper
import app.prefs2.PlainPrefs
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job B1: the selected cage's config is kept in prefs and read back on the next start. */
@RunWith(RobolectricTestRunner::class)
class PrefsConfigSourceTest {
    @Test
    fun readsBackTheSavedConfig() {
        val prefs = PlainPrefs(RuntimeEnvironment.getApplication())
        // Every argument is non-empty and the list holds two verticals, so a field that is dropped
        // or swapped in storage changes the restored value.
        val config = ConfigDataModel(
            ApiDataModel("https://portal.example/api", "https://logs.example"), "pass", "user",
            "https://base.example", "MX", 7, CloudflareServiceTokenDataModel("id", "secret"), "es",
            "https://portal.example", listOf("casino", "sportsbook"), "https://support.example",
        )

        PrefsConfigSource(prefs, ConfigMapper(), Moshi.Builder().build()).saveConfig(config)
        val restored = PrefsConfigSource(prefs, ConfigMapper(), Moshi.Builder().build()).getConfig()

        assertEquals(config, restored)
    }
}
