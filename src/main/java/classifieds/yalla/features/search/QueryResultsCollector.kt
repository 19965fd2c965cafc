/*
 * Receives each suggestion list, turns off the toolbar progress bar, stores the list on the
 * presenter, and shows it only if a view is attached.
 */
package classifieds.yalla.features.search

import kotlinx.coroutines.flow.FlowCollector

internal class QueryResultsCollector(
  private val presenter: BaseSearchPresenter
) : FlowCollector<List<Suggestion<Any>>> {

  override suspend fun emit(value: List<Suggestion<Any>>) {
    presenter.toolbarStateOf().value = presenter.toolbarStateOf().value.copy(searchProgressBar = false)
    presenter.suggestions = value
    presenter.viewOf()?.showSuggestions(value)
  }
}
