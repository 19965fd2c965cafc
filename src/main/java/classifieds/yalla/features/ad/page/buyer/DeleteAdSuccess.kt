/*
 * Deletes an ad under a progress dialog, confirms it with a toast and asks ad lists to reload;
 * unlike deactivation, no ad page reload is posted.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.shared.eventbus.EventBusKeys
import com.lalafo.R.string as AppStrings

internal suspend fun AdPagePresenter.deleteAdSuccess(adId: Long) {
    showProgressDialog()
    adOperations.delete(adId)
    appRouter.dismissProgress()
    toaster.showMessage(resStorage.getString(AppStrings.ad_deleted_successfully))
    eventBus.post(EventBusKeys.reloadAds(), ReloadAction())
}
