package classifieds.yalla.feed_presentation.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import state.SearchState

/**
 * Flow that maps each search state to the suggestions requested for its query text.
 */
class QueryChangesMapFlow(
    private val upstream: Flow<SearchState>,
    private val impl: FeedSearchDelegateImpl
) : Flow<List<Any?>> {

    /**
     * Each collection subscribes to the upstream again, so every collector runs its own suggestion
     * lookups.
     */
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        upstream.collect(QueryChangesMapCollector(collector, impl))
    }
}
