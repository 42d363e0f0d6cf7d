package app.configuration

import app.bridge.GeoLocationConfiguration
import app.bridge.NavLoyaltyLevelColors
import app.bridge.SystemUpdate
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

/** The configuration files under `<BASE_URL>/conf/`, for the current configuration. */
interface ConfigurationServiceFactory {
    /** The system-update notice (Maintenance screen). */
    fun getSystemUpdate(): Flow<SystemUpdate?>

    /** The loyalty-level colours of the side drawer. */
    fun getLoyaltyLevelColors(): Observable<List<NavLoyaltyLevelColors>>

    /** The geolocation settings, again for each configuration the repository publishes. */
    fun observeConfigurationService(): Observable<GeoLocationConfiguration>

    /** The remote strings of [language]. */
    fun observeStrings(language: String): Observable<Map<String, String>>
}
