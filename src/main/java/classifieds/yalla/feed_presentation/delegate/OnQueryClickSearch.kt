package classifieds.yalla.feed_presentation.delegate

import search.SearchRequest
import searchmapper.toHistoryItem
import filtermapper.toSearchParams

// Stores the query in the search history, then reloads the history shown in the search state.
internal suspend fun FeedSearchDelegateImpl.onQueryClickSearch(query: String) {
    // The typed text is both query and title, and is copied into the current filter so the saved
    // params carry it.
    saveSearchHistoryUseCase.execute(
        request = SearchRequest(
            query = query,
            title = query,
            searchParams = filterState.value.copy(query = query).toSearchParams(),
            extra = ""
        )
    )
    val value = mutableSearchState.value
    mutableSearchState.value = value.copy(
        historyItems = searchHistoryUseCase.execute().map { it.toHistoryItem() },
    )
}
