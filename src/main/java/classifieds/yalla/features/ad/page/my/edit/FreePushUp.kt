/*
 * Pushes the current ad up for free, then navigates back, shows a success toast and reloads the ad
 * details.
 */
package classifieds.yalla.features.ad.page.my.edit

import app.resources4.StringResources

suspend fun AdEditPresenter.freePushUp(){
    showProgressDialog()
    adOperations.pushUpMyAd(bundle.ad.id)
    router.back()
    toaster.showSuccess(resStorage.getString(StringResources.ad_successfully_free_pushed))
    loadDetails()
}
