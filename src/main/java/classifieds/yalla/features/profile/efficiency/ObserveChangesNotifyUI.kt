/*
 * Callable wrapper that passes a feed item to the presenter's notifyUIChanged, usable wherever a
 * suspending function value is expected.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.feed.FeedItem

private class ObserveChangesNotifyUI(
    presenter: ProfileEfficiencyPresenter,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter

    public suspend operator fun invoke(feedItem: FeedItem) {
        presenter.notifyUIChanged(feedItem)
    }
}
