/*
 * Forwards each pagination state from the flow to the presenter's render along with the view, and
 * drops states when no view was given.
 */
package classifieds.yalla.features.search

import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

internal class AttachViewCollector(
  private val view: SearchContract.View?,
  private val presenter: BaseSearchPresenter
) : FlowCollector<PaginationViewState> {

  override suspend fun emit(value: PaginationViewState) {
    view?.let {
      presenter.render(value, it)
    }
  }
}
