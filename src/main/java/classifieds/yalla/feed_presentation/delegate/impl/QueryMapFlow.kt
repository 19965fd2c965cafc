/*
 * Adapts a state flow into a suggestion-list flow: each collection wraps the downstream collector
 * in a QueryMapCollector bound to the delegate.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import feed.search.model.FeedSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryMapFlow(
    private val flow: Flow<FeedSearchState>,
    private val delegate: FeedSearchFeedDelegateImpl,
) : Flow<List<CategoryParam<*>>> {
    override suspend fun collect(collector: FlowCollector<List<CategoryParam<*>>>) {
        flow.collect(QueryMapCollector(collector, delegate))
    }
}
