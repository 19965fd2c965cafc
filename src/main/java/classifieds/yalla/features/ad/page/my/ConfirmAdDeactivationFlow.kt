/*
 * Deactivates the current ad while a progress dialog shows and confirms with a toast. It then
 * signals the sold and selling reload queues, pops navigation to the root, and may open the NPS
 * rating screen.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.rating.nps.NPSRateScreen
import classifieds.yalla.presentation_base.model.ReloadAction
import app.resources4.StringResources

internal suspend fun MyAdPagePresenter.confirmAdDeactivationFlow() {
    showProgressDialog()
    adOperations.deactivate(getAd().id)
    // This line runs only if deactivate returns without throwing.
    appRouter.closeProgressDialog()
    toaster.showMessage(resStorage.getString(StringResources.ad_successfully_deactivated))
    eventBus.post(
        QueueRegistry.getInstance<ReloadAction>(
            "SOLD_CHANGED",
            ReloadAction::class.java,
            true
        ),
        ReloadAction()
    )
    eventBus.post(
        QueueRegistry.getInstance<ReloadAction>(
            "SELLING_CHANGED",
            ReloadAction::class.java,
            true
        ),
        ReloadAction()
    )
    appRouter.run {
        popToRoot()
        // The rating screen reuses the page bundle's filter and feed fields and the loaded ad's
        // opt fields, which are null when fullAd is unset.
        if (isNpsRatingVisibleUseCase.isVisible()) {
            navigateToScreen(
                NPSRateScreen(
                    bundle = RatingBundle(
                        filter = bundle.filter,
                        feed = bundle.feed,
                        feedId = bundle.feedId,
                        optFields = fullAd?.optFields()
                    )
                )
            )
        }
    }
}
