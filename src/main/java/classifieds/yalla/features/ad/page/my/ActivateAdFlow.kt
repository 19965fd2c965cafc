/*
 * Activates the current ad, then reloads its details and campaign limit while a progress dialog
 * shows. It then stores the ad and models on the presenter and signals two reload queues. The
 * ad-view campaign starts only when the limit lookup succeeded.
 */
package classifieds.yalla.features.ad.page.my

import campaign.isPostingLimitReached
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.my.models.AdActivateData
import classifieds.yalla.presentation_base.model.ReloadAction

internal suspend fun MyAdPagePresenter.activateAdFlow() {
    showProgressDialog()
    adOperations.activateAd(getAd().id)
    // The first element supplies the ad and the second its view models.
    val detailsResult = loadDetails()
    // A failed limit lookup still yields data, carrying the error instead of the limit
    val activateData = try {
        val limit = campaignOperations.getCampaignLimitAd(getAd().id)
        AdActivateData(limit = limit, viewModels = detailsResult.second.toMutableList(), ad = detailsResult.first.ad)
    } catch (error: Throwable) {
        AdActivateData(error = error, viewModels = detailsResult.second.toMutableList(), ad = detailsResult.first.ad)
    }
    // An exception from activateAd or loadDetails ends the flow before this line, so the dialog
    // stays open.
    appRouter.closeProgressDialog()
    fullAd = activateData.ad
    setAdAndModel(activateData.viewModels)
    // Each successful activation posts a ReloadAction to both the sold and the selling queue.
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

    // A failed limit lookup sets error, so no campaign starts.
    if (activateData.error == null) {
        // Business sellers start the campaign with a different origin code
        val campaignOrigin = when {
            getAd().businessModel?.isBusiness == true -> 300037
            else -> 300036
        }
        val limitReached = isPostingLimitReached(activateData.limit)
        onStartAdViewCampaign(limitReached, campaignOrigin, false)
    }
}
