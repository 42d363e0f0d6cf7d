/*
 * Decodes a navigation JSON with a reflective Moshi adapter, maps it with NavigationBaseMapper
 * built from its menu-config and navigation-data mappers, and checks which side items remain, the
 * flags they carry and the chosen default logo.
 */
package app.mapping

import com.cyroro.data.model.NavigationBaseResponseDataModel
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job C9: the navigation file from `<BASE_URL>/conf/`, read and mapped to the drawer's items. */
class NavigationBaseMapperTest {
    private val adapter = Moshi.Builder().build().adapter(NavigationBaseResponseDataModel::class.java)
    private val mapper = NavigationBaseMapper(
        MenuConfigMapper(LogoFilesMapper(LogoFileMapper(Any()))),
        NavigationDataMapper(Any()),
    )

    @Test
    fun keepsOnlyTheItemsShownOnAndroidWithTheirConditions() {
        val response = adapter.fromJson(
            """{"config": {"logoFiles": {"dual": {"CASINO": "c.png", "DEFAULT": "d.png", "SPORTSBOOK": "s.png"}}},
               "topNavigation": {"enabled": true, "items": []},
               "sideNavigation": {"enabled": true, "items": [
                 {"type": "link", "appLabel": "Web only", "platforms": {"androidApp": false}},
                 {"type": "link", "appLabel": "Cashier", "link": "/cashier", "platforms": {"androidApp": true},
                  "conditional": {"loggedIn": true, "showPortrait": true}}
               ]}}"""
        )!!

        val navigation = mapper.map(response)

        // single() fails both when the item whose platforms say androidApp false is kept and when
        // the Cashier item is dropped.
        val item = navigation.sideNavigation.items.single()
        assertEquals("Cashier", item.appLabel)
        assertEquals("/cashier", item.link)
        // Only loggedIn and showPortrait appear in conditional, so the three flags left out are
        // expected to come out false.
        assertEquals(listOf(true, false, false, false, true),
            listOf(item.loggedIn, item.loggedOut, item.playModeOnly, item.showLandscape, item.showPortrait))
        assertEquals("d.png", navigation.config.logoFiles.dual.defaultLogo)
    }
}
