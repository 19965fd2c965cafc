/*
 * Turns each emitted search state into category-mapped suggestions for its query text and forwards
 * that list downstream.
 */
package classifieds.yalla.feed_presentation.delegate

import mapper.FeedCategoryMapper
import state.SearchState

import kotlinx.coroutines.flow.FlowCollector

class QueryChangesMapCollector(
    private val collector: FlowCollector<List<Any?>>,
    private val impl: FeedSearchDelegateImpl
) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // Suggestions are fetched on each emission, so every query change triggers a lookup.
        val suggestions = impl.searchSuggestionsUseCase.execute(value.query.text)
        val mapped = suggestions.map {
            FeedCategoryMapper.toCategory(it)
        }
        collector.emit(mapped)
    }
}
