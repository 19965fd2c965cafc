/*
 * Turns a search suggestion into a search request and stores it in search history.
 */
package classifieds.yalla.feed_presentation.delegate

import filters.FilterParamModelBase
import searchmapper.toSearchRequest
import searchui.SearchSuggestion

internal suspend fun FeedSearchDelegateImpl.onSearchClickSuggestion(item: FilterParamModelBase) {
    // The cast throws if the item is not a SearchSuggestion.
    saveSearchHistoryUseCase.execute((item as SearchSuggestion).toSearchRequest())
}
