/*
 * Deletes the owner's ad by id and then tidies up. It shows progress, deletes the ad, tracks the
 * deletion, asks both ad lists to reload, confirms to the user, then closes progress and leaves
 * the page.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.shared.eventbus.EventBusKeys
import com.lalafo.R.string as AppStrings

internal class MyAdPagePresenterDeletion(private val presenter: MyAdPagePresenter, private val adId: Long) {

    suspend operator fun invoke() {
        presenter.showProgressDialog()
        // If deleteAd throws, none of the later steps run and the progress dialog stays open.
        presenter.adOperations.deleteAd(adId)
        presenter.adAnalytics.trackDeletion("my_profile", presenter.ad.optFields())
        // Two separate keys are posted so listeners of either ad list reload.
        presenter.eventBus.post(EventBusKeys.RELOAD_MY_ADS, ReloadAction())
        presenter.eventBus.post(EventBusKeys.RELOAD_ADS, ReloadAction())
        presenter.toaster.showMessage(presenter.resStorage.getString(AppStrings.ad_deleted_successfully))
        presenter.appRouter.closeProgressDialog()
        presenter.appRouter.goBack()
    }
}
