/*
 * Reactivates the presenter's ad behind a progress dialog, reloads its details and then fetches
 * its posting limit. The reloaded ad and view models are put back on the presenter, and reload
 * actions are posted on the primary and secondary bus keys. The ad-view campaign starts only if
 * the posting-limit lookup succeeded.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.features.ad.page.my.models.AdActivateData
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.shared.eventbus.EventBusKeys
import limits.PostingLimitUtils

class ActivateAdBlock(private val presenter: MyAdPagePresenter) : suspend () -> Unit {

    override suspend fun invoke() {
        presenter.showProgressDialog()
        presenter.adOperations.activate(presenter.ad.id)
        val (bundle, items) = presenter.loadDetails()
        // Only a failure of the posting-limit lookup is caught here and stored as error, so the
        // page still refreshes. Failures from activate or loadDetails end this block early, before
        // the dialog is closed.
        val activateData = try {
            val postingLimitVm = presenter.campaignOperations.postingLimit(presenter.ad.id)
            AdActivateData(limit = postingLimitVm, viewModels = items, ad = bundle.ad)
        } catch (ex: Throwable) {
            AdActivateData(error = ex, viewModels = items, ad = bundle.ad)
        }
        presenter.appRouter.closeProgressDialog()
        presenter.run {
            fullAd = activateData.ad
            setAdAndModel(activateData.viewModels)
        }
        presenter.eventBus.post(EventBusKeys.primaryReloadKey(), ReloadAction())
        presenter.eventBus.post(EventBusKeys.secondaryReloadKey(), ReloadAction())
        // 300037 is passed for business ads and 300036 otherwise.
        if (activateData.error == null) presenter.onStartAdViewCampaign(PostingLimitUtils.isLimited(activateData.limit), if (presenter.ad.businessModel?.isBusiness == true) {
            300037
        } else {
            300036
        }, false)
    }
}
