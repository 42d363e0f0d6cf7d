package app.repository

import app.bridge.Config2
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that unwraps Result<Config2> to Config2?, emitting null on failure.
 */
internal class ResultUnwrapFlow(
    private val upstream: FlowCollector<Config2?>,
) : FlowCollector<Result<Config2>> {
    /**
     * A failure becomes null, so collectors cannot tell a failed load from a missing value.
     */
    override suspend fun emit(value: Result<Config2>) = upstream.emit(value.getOrNull())
}
