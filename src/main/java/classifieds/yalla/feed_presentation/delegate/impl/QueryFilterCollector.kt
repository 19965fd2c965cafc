package classifieds.yalla.feed_presentation.delegate.impl

import feed.search.model.FeedSearchState
import kotlinx.coroutines.flow.FlowCollector

// Passes on only states whose query text is not empty.
class QueryFilterCollector(
    private val collector: FlowCollector<FeedSearchState>
) : FlowCollector<FeedSearchState> {
    /**
     * Text made only of spaces still passes; states with empty text are dropped silently.
     */
    override suspend fun emit(value: FeedSearchState) {
        if (value.query.text.isNotEmpty()) collector.emit(value)
    }
}
