/*
 * Maps each query string from the wrapped flow to its suggestions through the presenter and passes
 * the lists to the collector; map runs the lookups one at a time, in query order.
 */
package classifieds.yalla.features.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class SuggestionsFlow(
  private val flow: Flow<String>,
  private val presenter: BaseSearchPresenter
) : Flow<List<Suggestion<Any>>> {

  override suspend fun collect(collector: FlowCollector<List<Suggestion<Any>>>) {
    flow.map { query ->
      presenter.searchSuggestionsOperationsOf().getSuggestions(query)
    }.collect(collector)
  }
}
