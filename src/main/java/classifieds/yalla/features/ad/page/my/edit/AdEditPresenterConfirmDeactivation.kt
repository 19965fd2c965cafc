/*
 * Deactivates the ad being edited through the presenter's ad operations, then tells the user and
 * other screens about it before leaving the edit screen. All state is shared through the
 * presenter: the progress dialog opened first is closed only after the deactivate call returns,
 * then a toast is shown and reload and status events go to three event-bus queues.
 */
package classifieds.yalla.features.ad.page.my.edit

import app.resources4.StringResources
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.rating.nps.NPSRateScreen
import classifieds.yalla.presentation_base.model.ReloadAction
import app.subscription.event.FeatureStatusEvent

class AdEditPresenterConfirmDeactivation(
    private val presenter: AdEditPresenter
) {

    suspend operator fun invoke() {
        presenter.showProgressDialog()
        presenter.adOperations.deactivate(presenter.bundle.ad.id)
        presenter.router.closeProgressDialog()
        presenter.toaster.show(presenter.resStorage.getString(StringResources.ad_successfully_deactivated))
        presenter.eventBus.post(QueueRegistry.getQueue("SOLD_CHANGED", ReloadAction::class.java, true), ReloadAction())
        presenter.eventBus.post(QueueRegistry.getQueue("SELLING_CHANGED", ReloadAction::class.java, true), ReloadAction())
        presenter.eventBus.post(QueueRegistry.getQueue("MY_ADS_DEACTIVATE", FeatureStatusEvent::class.java, true), FeatureStatusEvent(true))

        // The edit screen is popped before the rating check, so any rating screen is opened after
        // the edit screen has been removed.
        presenter.router.popScreen()

        if (presenter.isNpsRatingVisibleUseCase.invoke()) {
            val npsRatingBundle = RatingBundle(
                filter = presenter.bundle.filter,
                feed = presenter.bundle.feed,
                feedId = presenter.bundle.feedId,
                optFields = presenter.ad.optFields())
            presenter.router.navigateToScreen(NPSRateScreen(npsRatingBundle))
        }
    }
}
