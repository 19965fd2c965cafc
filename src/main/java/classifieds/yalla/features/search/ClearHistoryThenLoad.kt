/*
 * Suspending action that clears the stored search history and then reloads the history, in that
 * order.
 */
package classifieds.yalla.features.search

import kotlinx.coroutines.CoroutineScope

internal class ClearHistoryThenLoad(
  private val presenter: BaseSearchPresenter
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    presenter.searchSuggestionsOperationsOf().clearHistory()
    presenter.loadHistoryOf()
  }
}
