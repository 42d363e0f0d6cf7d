package app.repository

import app.bridge.CageKey
import app.bridge.Config2
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps Flow<Map<CageKey, Config2>?> to Flow<Config2?> by
 * picking the entry for the current cage key.
 */
internal class MapValueFlow(
    private val upstream: FlowCollector<Config2?>,
    private val keyProvider: ConfigurationRepositoryImpl,
) : FlowCollector<Map<CageKey, Config2>?> {
    override suspend fun emit(value: Map<CageKey, Config2>?) {
        // A null map and a key absent from the map both emit null. The cage key is read again on
        // every emission.
        if (value == null) upstream.emit(null)
        else keyProvider.getCageKey().let(value::get).let {
            upstream.emit(it)
        }
    }
}
