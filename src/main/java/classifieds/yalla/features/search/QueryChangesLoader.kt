/*
 * Ignores the given collector and reloads search history through the presenter each time it is
 * invoked.
 */
package classifieds.yalla.features.search

import kotlinx.coroutines.flow.FlowCollector

internal class QueryChangesLoader(
  private val presenter: BaseSearchPresenter
) : suspend (FlowCollector<*>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<*>) {
    presenter.loadHistoryOf()
  }
}
