/*
 * Reloads the campaign data, then stores the reducer's UI model of it, built with the bundle,
 * reload flag and current slider model, as the selected ad.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

internal suspend fun CampaignPresenter.reloadSliderState(
    isReloadSlider: Boolean
) {
    val campaign = loadCampaignData()
    val mapped = reducer.mapToUiModel(
        bundle,
        campaign,
        isReloadSlider,
        sliderModel
    )
    this.selectedAd = mapped
}
