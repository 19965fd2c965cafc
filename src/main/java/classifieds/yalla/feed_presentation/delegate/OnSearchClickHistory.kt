/*
 * Saves a history entry back into search history, building the request from the entry's own query,
 * title, filter and extra, so the current filter state is not read.
 */
package classifieds.yalla.feed_presentation.delegate

import filters.FilterParamModelBase
import search.SearchRequest
import searchui.HistoryItem
import filtermapper.toSearchParams

internal suspend fun FeedSearchDelegateImpl.onSearchClickHistory(item: FilterParamModelBase) {
    // Throws ClassCastException if the item is not a HistoryItem.
    val historyItem = item as HistoryItem
    saveSearchHistoryUseCase.execute(
        request = SearchRequest(
            query = historyItem.query,
            title = historyItem.title,
            searchParams = historyItem.filter.toSearchParams(),
            extra = historyItem.extra,
        )
    )
}
