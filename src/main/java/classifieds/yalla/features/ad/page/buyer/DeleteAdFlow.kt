/*
 * Deletes an ad, then navigates back, shows a success toast and posts a reload action to the sold
 * queue. A throw from the delete call skips every later step.
 */
package classifieds.yalla.features.ad.page.buyer

import app.resources4.StringResources
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction

internal suspend fun AdPagePresenter.deleteAdFlow(adId: Long) {
    showProgressDialog()
    adOperations.delete(adId)
    appRouter.navigateBack()
    toaster.showSuccess(resStorage.getString(StringResources.ad_deleted_successfully))
    eventBus.post(QueueRegistry.getQueue("SOLD_CHANGED", ReloadAction::class.java, true), ReloadAction())
}
