/*
 * Loads the form state for one feed item through the presenter's suspending loader and emits it as
 * one value to the given collector.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.feed.FeedItem
import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveChangesLoadFlow(
    presenter: ProfileEfficiencyPresenter,
    feedItem: FeedItem,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter
    private val feedItem: FeedItem = feedItem

    public suspend fun collect(collector: FlowCollector<ProfileEfficiencyState>) {
        // If loadFormSuspend throws, nothing is emitted and the exception goes up to the
        // surrounding flow.
        collector.emit(presenter.loadFormSuspend(feedItem))
    }
}
