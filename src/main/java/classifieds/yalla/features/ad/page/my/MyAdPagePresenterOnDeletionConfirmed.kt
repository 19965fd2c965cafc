/*
 * Deletes the ad after the user confirms, records the deletion in analytics, and tells the sold
 * and selling lists to reload through event bus queues. It then leaves the page.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import app.resources4.StringResources

suspend fun MyAdPagePresenter.deleteAdConfirmed(adId: Long) {
    showProgressDialog()
    // If delete throws, nothing below runs and the progress dialog stays open.
    adOperations.delete(adId)
    adAnalytics.deleteAd("my_profile", getAd().optFields())
    eventBus.post(QueueRegistry.getQueue("SOLD_CHANGED", ReloadAction::class.java, true), ReloadAction())
    eventBus.post(QueueRegistry.getQueue("SELLING_CHANGED", ReloadAction::class.java, true), ReloadAction())
    toaster.showSuccess(resStorage.getString(StringResources.ad_deleted_successfully))
    appRouter.closeProgressDialog()
    appRouter.goBack()
}
