/*
 * Deletes a confirmed ad by showing progress, deleting it, logging analytics, navigating back and
 * showing a success toast. It then posts reload events to the sold and selling queues plus a
 * deletion status event, and exits.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import app.subscription.event.FeatureStatusEvent
import app.resources4.StringResources

suspend fun AdEditPresenter.adDeletionConfirmed(adId: Long) {
    showProgressDialog()
    // If delete throws, none of the later steps run.
    adOperations.delete(adId)
    adAnalytics.deleteAd("my_profile", ad.optFields())
    router.back()
    toaster.showSuccess(resStorage.getString(StringResources.ad_deleted_successfully))
    eventBus.post(QueueRegistry.createQueue("SOLD_CHANGED", ReloadAction::class.java, true), ReloadAction())
    eventBus.post(QueueRegistry.createQueue("SELLING_CHANGED", ReloadAction::class.java, true), ReloadAction())
    eventBus.post(QueueRegistry.createQueue("MY_ADS_DELETE", FeatureStatusEvent::class.java, true), FeatureStatusEvent(true))
    router.exit()
}
