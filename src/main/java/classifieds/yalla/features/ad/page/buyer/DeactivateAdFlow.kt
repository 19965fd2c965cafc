/*
 * Deactivates an ad, then navigates back, shows a success toast and posts reload actions to the
 * selling and sold queues so listeners can refresh. When the use case allows it, the flow then
 * opens the NPS rating screen with the filter, the feed context and the ad's optional fields.
 */
package classifieds.yalla.features.ad.page.buyer

import app.resources4.StringResources
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.rating.nps.NPSRateScreen
import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.first

internal suspend fun AdPagePresenter.deactivateAdFlow(adId: Long) {
    showProgressDialog()
    // If deactivation throws, none of the following steps run.
    adOperations.deactivate(adId)
    appRouter.navigateBack()
    toaster.showSuccess(resStorage.getString(StringResources.ad_successfully_deactivated))
    eventBus.post(
        QueueRegistry.getQueue("SELLING_CHANGED", ReloadAction::class.java, true),
        ReloadAction()
    )
    eventBus.post(QueueRegistry.getQueue("SOLD_CHANGED", ReloadAction::class.java, true), ReloadAction())

    // Show the NPS rating screen only when the use case reports it as visible
    val isNpsRatingVisible = isNpsRatingVisibleUseCase.execute()
    if (!isNpsRatingVisible) {
        return
    }
    // The first emitted view state is read twice, once for the feed and once for the feed id. The
    // cast expects an AdPageViewState, and missing meta leaves both values null.
    val ratingBundle = RatingBundle(
            filter = feedStateDispatcher.filter,
            feed = (feedStateDispatcher.feedViewStateStream()
                    .first() as AdPageViewState)
                    .paginationBundle
                    .meta
                    ?.feed,
            feedId = (feedStateDispatcher.feedViewStateStream()
                    .first() as AdPageViewState)
                    .paginationBundle
                    .meta
                    ?.feedId,
            optFields = feedStateDispatcher.adPageVM?.ad?.optFields())

    appRouter.navigateToScreen(
            screen = NPSRateScreen(
                    bundle = ratingBundle))
}
