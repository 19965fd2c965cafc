/*
 * Wraps the profile search history proto store: it returns history as stored, and it saves an
 * entry only when its filter has a non-empty q.
 */
package classifieds.yalla.features.profile.filter.search

import classifieds.yalla.data.local.ProfileSearchHistoryProtoDataStore
import classifieds.yalla.features.profile.filter.models.SearchSuggestionHistoryVM

class SearchSuggestionsStorage(private val dataStore: ProfileSearchHistoryProtoDataStore) {

    suspend fun loadHistory(): List<SearchSuggestionHistoryVM> = dataStore.getSearchHistory()

    suspend fun save(vm: SearchSuggestionHistoryVM) {
        // A null or empty query is skipped without an error, so saving it does nothing.
        if (!vm.filter.q.isNullOrEmpty()) {
            dataStore.saveSearch(vm)
        }
    }
}
