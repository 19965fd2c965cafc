/*
 * Connects the search-history data store to the suggestion screen's view models. Reads convert
 * each stored entry's filter to a filter model. Writes convert the filter back to search params.
 * Entries are deleted one at a time by title, or all at once.
 */
package classifieds.yalla.features.search.suggestions

import classifieds.yalla.features.search.suggestions.models.SearchSuggestionHistoryVM
import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore
import app.filter.mapping.toFilterModel
import app.filter.mapping.toSearchParams
import util.longbox.FeedSearchSuggestionHistory

class SearchSuggestionsStorage(private val dataStore: SearchHistoryProtoDataStore) {

    suspend fun clearHistory() = dataStore.clear()

    suspend fun deleteSearch(searchTitle: String) = dataStore.clearItem(searchTitle)

    suspend fun getSearchHistory() = dataStore.getSearchHistory().map {
        SearchSuggestionHistoryVM(
            id = it.title,
            title = it.title,
            filter = it.filter.toFilterModel(),
            description = it.description
        )
    }

    /**
     * The title fills both id and title, so saved entries are keyed by title. A null description
     * is saved as an empty string.
     */
    suspend fun addHistoryItem(item: SearchSuggestionHistoryVM) {
        dataStore.saveSearch(
            FeedSearchSuggestionHistory(
                id = item.title,
                title = item.title,
                filter = item.filter.toSearchParams(),
                description = item.description ?: ""
            )
        )
    }
}
