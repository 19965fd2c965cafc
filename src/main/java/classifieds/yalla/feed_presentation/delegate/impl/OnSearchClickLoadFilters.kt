/*
 * Records the referenced filter as a search suggestion, then resets the query field and reloads
 * suggestions from search history.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import androidx.compose.ui.text.input.TextFieldValue
import classifieds.yalla.filter_presentation.model.FilterModel
import feedsearchmappers.toFilterParams
import filtermapping.toSearchParams
import kotlin.jvm.internal.Ref

internal suspend fun FeedSearchFeedDelegateImpl.onSearchClickLoadFilters(filter: Ref.ObjectRef<FilterModel>) {
    // The filter is saved as given, with no query override, unlike the query-click variant.
    saveSuggestionUseCase.execute(toSearchParams(filter.element))
    queryState.value = queryState.value.copy(
        queryValue = TextFieldValue(),
        suggestions = searchHistoryUseCase().map { it.toFilterParams() }
    )
}
