/*
 * Saves the current filter, with its query replaced by the tapped one, as a search suggestion,
 * then clears the query field and refreshes suggestions from history.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import androidx.compose.ui.text.input.TextFieldValue
import feedsearchmappers.toFilterParams
import filtermapping.toSearchParams

internal suspend fun FeedSearchFeedDelegateImpl.onQueryClickLoadFilters(query: String) {
    saveSuggestionUseCase.execute(toSearchParams(filterFlow.value).copy(query = query))
    queryState.value = queryState.value.copy(
        queryValue = TextFieldValue(),
        suggestions = searchHistoryUseCase().map { it.toFilterParams() }
    )
}
