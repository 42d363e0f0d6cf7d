package com.dalneria.testing

import app.bridge.Cage
import app.bridge.CageKey
import app.bridge.Config2
import app.configuration.ConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** One cage's config, published at once, for tests of classes that only read the current config. */
class FixedConfigurationRepository(private val config: Config2, private val cage: String) : ConfigurationRepository {
    private val configs = MutableSharedFlow<Config2>(replay = 1).apply { tryEmit(config) }
    override fun getCurrentConfig() = config
    override fun getConfig() = configs
    override fun getLatestConfig() = config
    override suspend fun getCachedConfig(key: CageKey): Config2? = null
    override suspend fun hasCageKey() = true
    override suspend fun getCageKey() = CageKey(cage)
    override fun getCages(): Flow<Result<Map<CageKey, Cage>>> = error("not read")
    override suspend fun updateCageKey(cageKey: CageKey) = Unit
}
