package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.feed.FeedItem

internal class BusinessPlanChangeHandler(
    private val presenter: BusinessProfilePlanSelectionPresenter
) : suspend (FeedItem) -> Unit {
    /**
     * Passes each item straight to the presenter, one call per item.
     */
    override suspend fun invoke(item: FeedItem) {
        presenter.notifyUIChanged(item)
    }
}
