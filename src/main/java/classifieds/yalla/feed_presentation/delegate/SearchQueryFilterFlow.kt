/*
 * Cold flow that, on each collection, collects the upstream through a wrapper that passes on only
 * states whose query text is non-empty.
 */
package classifieds.yalla.feed_presentation.delegate

import feedstate.SearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryFilterFlow(
    private val upstream: Flow<SearchState>
) : Flow<SearchState> {

    override suspend fun collect(collector: FlowCollector<SearchState>) {
        upstream.collect(SearchQueryFilterCollector(collector))
    }
}
