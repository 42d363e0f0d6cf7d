/*
 * Serves the cage map from the cache and, when the network policy allows, refreshes it through the
 * repository, storing successful fetches back for the policy's time. Any cached map is emitted
 * before the fetched result.
 */
package app.repository

import app.bridge.Cage
import app.bridge.CageKey
import app.cache.CachePolicy
import app.cache.CacheStore
import app.cache.CachePolicy.NetworkPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that implements caching behavior
 */
internal class CagesCachedFlow(
    private val cache: CacheStore,
    private val cacheKey: String,
    private val fetchParams: CachePolicy,
    private val repository: ConfigurationRepositoryImpl,
) : Flow<Result<Map<CageKey, Cage>>> {
    override suspend fun collect(collector: FlowCollector<Result<Map<CageKey, Cage>>>) {
        // Check cache first
        @Suppress("UNCHECKED_CAST")
        val cached = cache.get(cacheKey) as Map<CageKey, Cage>?

        val shouldEmitError = collector.run {
            // True only on a cache hit, once the cached map has been emitted.
            if (cached == null) false
            else true.also { emit(Result.success(cached)) }
        }

        if (shouldEmitError && fetchParams.networkPolicy != NetworkPolicy.AnyNetwork.INSTANCE)
            return


        val fetched = repository.fetchCagesWithFallback().map {
            it.entries.associate { (k, v) ->
                CageKey(k) to Cage(v.title, v.subtitle, v.order, v.link)
            }
        }

        fetched.onSuccess { data ->
            cache.put(cacheKey, data, fetchParams.time)
        }

        // A failed fetch is suppressed only after a cache hit whose error filter disallows errors,
        // so a cache miss always yields exactly one emission.
        if (fetched.isSuccess || !shouldEmitError || fetchParams.errorFilter.allowsErrors())
            collector.emit(fetched)
    }
}
