/*
 * Shows each emitted unread chat count as the selected-tab badge.
 */
package classifieds.yalla.features.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatBadgeCountCollector(private val presenter: TabMenuPresenter) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        collectBadgeCount(value)
    }

    suspend fun collectBadgeCount(count: Int) {
        // A positive count such as 3 also starts the notification prompt in the view scope without
        // waiting for it. A count of 0 only updates the badge.
        if (count > 0) {
            presenter.viewScope.launch {
                presenter.pushUserToTurnOnNotifications()
            }
        }
        presenter.getPresenterView()?.showSelectedTab(count)
    }
}
