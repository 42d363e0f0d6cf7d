/*
 * Keeps the active configuration for the stored cage key in a shared flow that replays only the
 * newest value, and keeps it in step with cached configurations. Construction stores the build's
 * default cage key when one is set. It then starts a background coroutine that emits any stored
 * initial configuration and collects cached configurations, picking the entry for the current cage
 * key. saveConfig both emits a configuration and writes its mapped model back to the
 * initial-config source, while getLatestConfig and getCurrentConfig read the replay cache.
 * updateCageKey stores a new key and, when a cached configuration exists for it, replaces the
 * replayed value.
 */
package app.repository

import app.bridge.CageKey
import app.bridge.Cage
import app.bridge.Config2 as Config
import app.config2.ConfigDataModel
import app.cache.CachePolicy
import app.cache.CacheStore
import app.config.AppConfig
import app.datasource.CageSource
import app.datasource.InitialConfigDataSource
import app.configuration.ConfigurationRepository
import com.cyroro.data.model.CageDataModel
import app.mapping.DomainMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ConfigurationRepositoryImpl(
    internal val remoteDataSource: CageSource,
    private val persistentDataSource: CageSource,
    private val initialConfigDataSource: InitialConfigDataSource,
    internal val configMapper: DomainMapper,
    private val publishEventUseCase: Any?,
    private val cache: CacheStore,
    private val sharedPrefsCache: CacheStore,
    private val buildConfigFacade: AppConfig
) : ConfigurationRepository {

    /**
     * With replay 1 the flow holds only the newest configuration for late subscribers and
     * getLatestConfig, and DROP_OLDEST makes tryEmit always succeed instead of suspending or
     * failing.
     */
    private val configUpdates = MutableSharedFlow<Config>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Read-only view for callers, so emits only come from inside this class.
     */
    private val configFlow = configUpdates.asSharedFlow()

    init {
        val defaultCageCode = buildConfigFacade.defaultCageCode
        // An empty default leaves any stored key alone; a non-empty one is stored again on every
        // construction, ahead of the pipeline below that reads the key.
        if (defaultCageCode.isNotEmpty()) {
            sharedPrefsCache.put(PREF_KEY_CAGE, defaultCageCode, CachePolicy.CacheTime.DefaultTime.INSTANCE)
        }
        CoroutineScope(Dispatchers.Default).launch {
            // Runs first, so a stored configuration can be emitted before cached ones arrive
            // through the pipeline.
            emitInitialConfig()
            // Saves the cached configuration that belongs to the selected cage.
            ConfigurationsCachedFlow(cache, CONFIGURATIONS_KEY, CachePolicy(), this@ConfigurationRepositoryImpl)
                .map { result -> result.getOrNull() }
                .map { configs -> configs?.get(getCageKey()) }
                .filterNotNull()
                .collect { config -> saveConfig(config) }
            configUpdates.collect()
        }
    }

    /**
     * Nothing is emitted when the source returns null; otherwise the model is mapped to the domain
     * type first.
     */
    private suspend fun emitInitialConfig() {
            val initialConfig = initialConfigDataSource.getConfig()
            initialConfig?.let {
                val config = configMapper.map(it)
                configUpdates.tryEmit(config)
            }
        }

    /**
     * Throws IllegalStateException when nothing has been emitted yet; getLatestConfig returns null in that case.
     */
    override fun getCurrentConfig(): Config = checkNotNull(getLatestConfig()) { "no config yet" }

    override fun getConfig(): SharedFlow<Config> = configFlow

    /**
     * Null before the first emit and right after updateCageKey clears the replay cache.
     */
    override fun getLatestConfig(): Config? = configUpdates.replayCache.lastOrNull()

    /**
     * Any remote success wins; otherwise the persistent source's result is returned as is, so a
     * failure there reaches the caller and the remote error is dropped.
     */
    internal suspend fun fetchConfigWithFallback(): Result<Map<String, ConfigDataModel>> {
        val remoteResult = remoteDataSource.fetchConfigurations()
        return if (remoteResult.isSuccess) remoteResult else persistentDataSource.fetchConfigurations()
    }

    /**
     * The cages of the jurisdiction node, or the bundled asset's when the remote read fails.
     */
    internal suspend fun fetchCagesWithFallback(): Result<Map<String, CageDataModel>> {
        val remoteResult = remoteDataSource.fetchCages()
        return if (remoteResult.isSuccess) remoteResult else persistentDataSource.fetchCages()
    }

    /**
     * Null when nothing is cached under CONFIGURATIONS_KEY or the map has no entry for the key.
     */
    override suspend fun getCachedConfig(key: CageKey): Config? {
        return cache.get(CONFIGURATIONS_KEY)
            ?.let { it as Map<CageKey, Config> }
            ?.get(key)
    }

    override suspend fun hasCageKey(): Boolean {
        // Becomes true once any key has been stored, including the build default written in init.
        return sharedPrefsCache.get(PREF_KEY_CAGE) != null
    }

    override suspend fun getCageKey(): CageKey {
            // Falls back to a key built from an empty string when none is stored; hasCageKey tells
            // the two cases apart.
            return CageKey(sharedPrefsCache.get(PREF_KEY_CAGE) as String? ?: "")
        }

    override fun getCages(): Flow<Result<Map<CageKey, Cage>>> {
        // A new flow object is built on every call, using an offline-only network policy.
        return CagesCachedFlow(
            cache, CAGES_KEY,
            CachePolicy(CachePolicy.NetworkPolicy.OfflineOnly.INSTANCE, 3), this
        )
    }

    override suspend fun updateCageKey(cageKey: CageKey) {
        // The key is stored before the lookup, so later getCageKey calls, including the init
        // pipeline's, use the new cage.
        sharedPrefsCache.put(PREF_KEY_CAGE, cageKey.value, CachePolicy.CacheTime.DefaultTime.INSTANCE)

        cache.get(CONFIGURATIONS_KEY)
            ?.let { it as Map<CageKey, Config> }
            ?.get(cageKey)
            ?.let { emitConfig ->
                configUpdates.resetReplayCache()
                // Runs only when a cached configuration exists for the new key; otherwise the
                // previous cage's configuration stays in the flow.
                saveConfig(emitConfig)
            }
    }

    /**
     * Emits first, then maps the configuration back to a data model and saves it so
     * emitInitialConfig can load it at the next construction.
     */
    private fun saveConfig(config: Config) {
        configUpdates.tryEmit(config)
        initialConfigDataSource.saveConfig(configMapper.map(config))
    }

    companion object {
        private const val PREF_KEY_CAGE = "pref_key_cage"
        private const val CONFIGURATIONS_KEY = "configurations"
        private const val CAGES_KEY = "cages"
    }
}
