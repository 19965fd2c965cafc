/*
 * Maps each search state to suggestions by calling the delegate's suggestions use case with the
 * state's query text.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import feedsearchmappers.toCategoryParams
import feed.search.model.FeedSearchState
import kotlinx.coroutines.flow.FlowCollector

// Loads suggestions for the query text and maps them for display.
class QueryMapCollector(
    private val collector: FlowCollector<List<CategoryParam<*>>>,
    private val delegate: FeedSearchFeedDelegateImpl
) : FlowCollector<FeedSearchState> {
    override suspend fun emit(value: FeedSearchState) {
        // The lookup suspends inside emit, so the upstream waits for it, and any error it throws
        // propagates up the flow.
        collector.emit(
            delegate.suggestionsUseCase.invoke(value.query.text)
                .map { it.toCategoryParams() })
    }
}
