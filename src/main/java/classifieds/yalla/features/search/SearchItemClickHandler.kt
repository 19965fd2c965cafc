/*
 * Handles a chosen suggestion: it saves the item to history with the suggestion id filled in,
 * tracks the search under the current screen name, and then opens results for the same filter.
 */
package classifieds.yalla.features.search

import suggestion.SuggestionItem
import kotlinx.coroutines.CoroutineScope

internal class SearchItemClickHandler(
  private val item: SuggestionItem,
  private val presenter: BaseSearchPresenter
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Fall back to the item's query when the filter carries no suggestion id
    val filterModel = item.filterModel.copy(
        suggestionId = item.filterModel.suggestionId ?: item.query
    )
    // History stores the copied item, so the saved entry carries the filled-in filter rather than
    // the original one.
    presenter.searchSuggestionsOperationsOf().saveHistoryItem(item.copy(filterModel = filterModel))
    presenter.feedSearchAnalyticsOf().trackSearch(
        scopeName = presenter.currentScreenName(),
        fieldsMap = filterModel.toQueryMap()
    )
    presenter.openSearchResultsOf(filterModel)
  }
}
