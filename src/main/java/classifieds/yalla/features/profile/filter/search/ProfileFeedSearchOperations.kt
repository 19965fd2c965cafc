/*
 * Backs the profile feed search screen: it loads saved search history, builds suggestions and
 * saves searches, with each step run on the IO dispatcher. History comes from
 * SearchSuggestionsStorage, with a localized recent-searches header put in front of it.
 * Suggestions are just the typed query wrapped in one item. Both save overloads end in the same
 * storage call.
 */
package classifieds.yalla.features.profile.filter.search

import dispatchers.CoroutineDispatchers
import app.profilefeed.SearchQuerySuggestion
import app.resources4.StringResources
import classifieds.yalla.features.profile.filter.models.SearchHeaderVM
import classifieds.yalla.features.profile.filter.models.SearchSuggestionHistoryVM
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlinx.coroutines.withContext

class ProfileFeedSearchOperations(
    private val searchSuggestionsStorage: SearchSuggestionsStorage,
    private val resStorage: LocalizedResources,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun getSearchHistory(): List<Any> {
        return withContext(coroutineDispatchers.io) {
            val rows = searchSuggestionsStorage.loadHistory()
            // The header is added only when there are rows, so an empty history stays empty and
            // shows no header.
            addSearchHeader(rows, resStorage.getString(StringResources.search__recent_searches))
        }
    }

    suspend fun getSuggestions(q: String) = withContext(coroutineDispatchers.io) {
        try {
            // There is no lookup here: the one suggestion is the query itself with a FilterModel
            // built from it, and any throw while building it gives an empty list.
            listOf(SearchQuerySuggestion(q, FilterModel(q)))
        } catch (t: Throwable) {
            emptyList<SearchQuerySuggestion>()
        }
    }

    suspend fun saveSearch(item: SearchSuggestionHistoryVM) {
        withContext(coroutineDispatchers.io) {
            searchSuggestionsStorage.save(item)
        }
    }

    suspend fun saveSearch(item: SearchQuerySuggestion) {
        withContext(coroutineDispatchers.io) {
            // The suggestion's title fills both of the first two fields and the last is null;
            // storage drops the entry if the filter's q is null or empty.
            searchSuggestionsStorage.save(
                SearchSuggestionHistoryVM(
                    item.title,
                    item.title,
                    item.filter,
                    null
                )
            )
        }
    }

    private fun addSearchHeader(items: List<Any>, text: String): List<Any> {
        if (items.isEmpty()) return items
        // The rows are copied, so the caller's list is left unchanged; three rows give four items,
        // with the header at index 0.
        return items.toMutableList().apply {
            add(0, SearchHeaderVM(text))
        }
    }

}
