/*
 * Callable wrapper that forwards a feed item to the presenter's notifyUIChanged, so it can serve
 * as a suspending function value.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.feed.FeedItem

private class ObserveChartsNotifyUI(
    presenter: ProfileEfficiencyPresenter,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter

    public suspend operator fun invoke(feedItem: FeedItem) {
        presenter.notifyUIChanged(feedItem)
    }
}
