package classifieds.yalla.feed_presentation.delegate

import feedstate.SearchState
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the states whose query text is not empty.
class SearchQueryFilterCollector(
    private val downstream: FlowCollector<SearchState>
) : FlowCollector<SearchState> {

    override suspend fun emit(value: SearchState) {
        // Only the length is checked, so whitespace-only queries pass; empty ones are dropped
        // silently.
        if (value.query.text.length > 0) {
            downstream.emit(value)
        }
    }
}
