package app.configuration

import app.bridge.Cage
import app.bridge.CageKey
import app.bridge.Config2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's configuration: the config of the selected cage (jurisdiction), the stored cage key and
 * the list of cages to choose from. Implemented by ConfigurationRepositoryImpl.
 */
interface ConfigurationRepository {
    /** The config last published; throws when none has been published yet. */
    fun getCurrentConfig(): Config2

    /** Every config published, the latest first for a new collector. */
    fun getConfig(): SharedFlow<Config2>

    /** The config last published, or null when none has been yet. */
    fun getLatestConfig(): Config2?

    /** The cached config of the given cage, or null. */
    suspend fun getCachedConfig(key: CageKey): Config2?

    /** True once a cage key has been stored. */
    suspend fun hasCageKey(): Boolean

    /** The stored cage key (an empty value when none is stored). */
    suspend fun getCageKey(): CageKey

    /** The cages to choose from, by key. */
    fun getCages(): Flow<Result<Map<CageKey, Cage>>>

    /** Stores the cage key and publishes that cage's config when it is cached. */
    suspend fun updateCageKey(cageKey: CageKey)
}
