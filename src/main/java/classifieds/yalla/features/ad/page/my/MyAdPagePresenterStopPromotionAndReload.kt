package classifieds.yalla.features.ad.page.my

import com.lalafo.R.string as AppStrings

internal suspend fun MyAdPagePresenter.stopPromotionAndReload(id: Long) {
    showProgressDialog()
    campaignAdOperations.cancelCampaign(id)
    // Tracked only after cancelCampaign returns. A throw there skips tracking, the reload and the
    // success toast.
    ppvAnalytics.trackPromotionStopped(true, getAd().optFields())
    val (loadDetailsResult, session) = loadDetails()
    appRouter.closeProgressDialog()
    toaster.showSuccess(resStorage.getString(AppStrings.ppv_ad_promotion_stopped))
    this.fullAd = loadDetailsResult.ad
    this.setAdAndModel(session)
}
