/*
 * On each subscription refresh event, clears the elements cache through the presenter's use case
 * and ignores the event's contents.
 */
package classifieds.yalla.features.search

import subscriptions.RefreshSubscriptionsEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CreateCollector(
  private val presenter: BaseSearchPresenter
) : FlowCollector<RefreshSubscriptionsEvent> {

  override suspend fun emit(value: RefreshSubscriptionsEvent) {
    presenter.clearElementsCacheUseCaseOf().execute()
  }
}
