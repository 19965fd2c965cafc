/*
 * Pushes the current ad up for free and rebuilds its page from the ad the server returns.
 */
package classifieds.yalla.features.ad.page.my

import app.resources4.StringResources

suspend fun MyAdPagePresenter.pushUpFreeAd() {
    showProgressDialog()
    val pushedAd = adOperations.pushUpMyAd(getAd().id)
    val adData = adPageFeedReducer.reduceMyAdPageVM(pushedAd)
    appRouter.closeProgressDialog()
    // fullAd is stored before the view models are applied.
    fullAd = pushedAd
    setAdAndModel(adData)
    toaster.showSuccess(resStorage.getString(StringResources.ad_successfully_free_pushed))
}
