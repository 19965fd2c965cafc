/*
 * Cancels the ad's campaign behind a progress dialog, reloads the details, then closes the screen,
 * shows a success toast and applies the fresh ad.
 */
package classifieds.yalla.features.ad.page.my

import app.resources4.StringResources

internal suspend fun MyAdPagePresenter.stopPromotion(id: Long) {
    showProgressDialog()
    campaignAdOperations.cancelCampaign(id)
    // getAd() still holds the ad from before the reload here.
    ppvAnalytics.trackPromotionStopped(true, getAd().optFields(), campaignId = getAd().campaign?.firstOrNull()?.id)
    val (adDetails, model) = loadDetails()
    appRouter.closeScreen()
    toaster.showSuccess(resStorage.getString(StringResources.ppv_ad_promotion_stopped))
    fullAd = adDetails.ad
    setAdAndModel(model)
}
