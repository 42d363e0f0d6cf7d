package configusecases

import app.bridge.Config2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The portal URL of each config the upstream publishes, once per change.
 */
class ConfigFlowMapper(private val upstream: Flow<Config2>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.map { it.portalUrl }.distinctUntilChanged().collect(collector)
}
