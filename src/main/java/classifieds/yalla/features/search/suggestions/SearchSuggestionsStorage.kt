package classifieds.yalla.features.search.suggestions

import classifieds.yalla.features.search.suggestions.models.SearchSuggestionHistoryVM
import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore
import classifieds.yalla.filter_presentation.mapper.mapToFilterModel
import filtermapper.FilterMapper2
import searchhistory.SearchRequest

class SearchSuggestionsStorage(private val dataStore: SearchHistoryProtoDataStore) {

    suspend fun clearHistory() = dataStore.clear()

    suspend fun saveSearch(searchTitle: String) = dataStore.saveSearch(searchTitle)

    /**
     * The title doubles as the id, so two history entries with the same title get the same id.
     */
    suspend fun getSearchHistory() = dataStore.getHistory().map {
        SearchSuggestionHistoryVM(
            id = it.title,
            title = it.title,
            filter = it.filter.mapToFilterModel(),
            description = it.description
        )
    }

    suspend fun addHistoryItem(item: SearchSuggestionHistoryVM) {
        dataStore.addItem(
            SearchRequest(
                id = item.title,
                title = item.title,
                filter = FilterMapper2.toDto(item.filter),
                description = item.description ?: ""
            )
        )
    }
}
