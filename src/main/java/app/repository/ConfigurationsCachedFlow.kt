/*
 * Serves the configuration map from the cache and, when the network policy allows, refreshes it
 * via the repository, converting values with its config mapper and caching successes for the
 * policy's time.
 */
package app.repository

import app.bridge.Config2
import app.bridge.CageKey
import app.cache.CachePolicy
import app.cache.CacheStore
import app.cache.CachePolicy.NetworkPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that implements caching behavior
 */
internal class ConfigurationsCachedFlow(
    private val cache: CacheStore,
    private val cacheKey: String,
    private val fetchParams: CachePolicy,
    private val repository: ConfigurationRepositoryImpl,
) : Flow<Result<Map<CageKey, Config2>>> {
    override suspend fun collect(collector: FlowCollector<Result<Map<CageKey, Config2>>>) {
        // Check cache first
        @Suppress("UNCHECKED_CAST")
        val cached = cache.get(cacheKey) as Map<CageKey, Config2>?

        val shouldEmitError = collector.run {
            if (cached == null) false
            else true.also { emit(Result.success(cached)) }
        }

        // On a cache hit, any network policy other than AnyNetwork.INSTANCE ends collection with
        // the cached map as the only emission.
        if (shouldEmitError && fetchParams.networkPolicy != NetworkPolicy.AnyNetwork.INSTANCE)
            return


        val fetched = repository.fetchConfigWithFallback().map {
            it.entries.associate { (k, v) -> CageKey(k) to repository.configMapper.map(v) }
        }

        fetched.onSuccess { data ->
            cache.put(cacheKey, data, fetchParams.time)
        }

        // With a cache hit, a failed fetch reaches the collector only if the error filter allows
        // errors; on a miss it is always emitted.
        if (fetched.isSuccess || !shouldEmitError || fetchParams.errorFilter.allowsErrors())
            collector.emit(fetched)
    }
}
