/*
 * Cancels the campaign behind a progress dialog and records the stop in analytics. It then reloads
 * the details, closes the dialog, shows a success toast and puts the fresh models on screen.
 */
package classifieds.yalla.features.ad.page.my.edit

import app.resources4.StringResources

suspend fun AdEditPresenter.stopPromotionBlock(id: Long) {
    showProgressDialog()
    campaignAdOperations.cancelCampaign(id)
    val analytics = ppvAnalytics
    val fields = ad.optFields()
    // Null when the ad has no campaign entries.
    val campaignId = ad.campaign?.firstOrNull()?.id
    analytics.trackStopPromotion(true, fields, campaignId = campaignId)
    val details = getDetails()
    router.closeProgressDialog()
    toaster.showSuccess(resStorage.getString(StringResources.ppv_ad_promotion_stopped))
    baseModels = details.baseModels
    val viewModels = details.viewModels
    setEditAd(viewModels)
}
