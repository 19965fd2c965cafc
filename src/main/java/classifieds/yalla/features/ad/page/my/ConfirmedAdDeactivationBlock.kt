/*
 * Deactivates the presenter's ad behind a progress dialog, then shows a success toast, posts
 * reload actions on the primary and secondary bus keys and leaves the screen. If deactivate
 * throws, none of the later steps run.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.rating.nps.NpsRatingRequest
import classifieds.yalla.shared.eventbus.EventBusKeys
import com.lalafo.R.string as AppStrings

class ConfirmedAdDeactivationBlock(private val presenter: MyAdPagePresenter) : suspend () -> Unit {

    override suspend fun invoke() {
        presenter.showProgressDialog()
        presenter.adOperations.deactivate(presenter.ad.id)
        presenter.appRouter.closeProgressDialog()
        with(presenter.toaster) { showSuccess(presenter.resStorage.getString(AppStrings.ad_successfully_deactivated)) }
        with(presenter.eventBus) {
            post(EventBusKeys.primaryReloadKey(), ReloadAction())
            post(EventBusKeys.secondaryReloadKey(), ReloadAction())
        }
        presenter.appRouter.exit()

        // The NPS rating screen opens after exit. It carries the bundle's filter, feed and feedId
        // plus optFields from fullAd, which may be null.
        if (presenter.isNpsRatingVisibleUseCase.execute()) with(presenter.appRouter) {
            navigateTo(NpsRatingRequest(RatingBundle(filter = presenter.bundle.filter, feed = presenter.bundle.feed, feedId = presenter.bundle.feedId, optFields = presenter.fullAd?.optFields())))
        }
    }

}
