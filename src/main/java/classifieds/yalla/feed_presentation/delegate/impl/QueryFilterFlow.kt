/*
 * Wraps a state flow so that each collector receives only states with non-empty query text, by
 * routing emissions through QueryFilterCollector.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import feed.search.model.FeedSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryFilterFlow(
    private val flow: Flow<FeedSearchState>,
) : Flow<FeedSearchState> {
    override suspend fun collect(collector: FlowCollector<FeedSearchState>) {
        flow.collect(QueryFilterCollector(collector))
    }
}
