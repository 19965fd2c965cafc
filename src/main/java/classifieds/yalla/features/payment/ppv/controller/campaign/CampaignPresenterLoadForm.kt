package classifieds.yalla.features.payment.ppv.controller.campaign

import app.campaign.CampaignState
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import common.model.Identifiable
import kotlinx.coroutines.withContext

private suspend fun CampaignPresenter.loadForm(
    item: Identifiable
): CampaignState {
    return try {
        if (item is ReloadAction) {
            campaignView?.showProgress()
        }
        val isReloadSlider = loadFormData(item)
        // Slider mapping runs on the background dispatcher. The view calls below run back on the
        // caller's context once it finishes.
        withContext(coroutineDispatchers.background) {
            reloadSliderState(isReloadSlider)
        }

        // A slider reload skips the state refresh and the view update below
        if (isReloadSlider) {
            onSliderReloaded()
        } else {

            refreshCampaignState(sliderModel)

            if (item is ReloadAction) {
                campaignView?.showLoyaltyInfo(sliderModel)
            }
        }
        sliderModel
    } catch (e: Throwable) {
        // Every failure still shows loyalty info for the current sliderModel before logging. Only
        // network and API errors add a specific message.
        campaignView?.showLoyaltyInfo(sliderModel)
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
        if (e is NetworkException) {
            campaignView?.showNetworkError()
        } else if (e is BaseApiException) {
            campaignView?.showError(e.firstErrorMsg)
        }
        // Success and failure both return sliderModel as it stands.
        sliderModel
    }
}
