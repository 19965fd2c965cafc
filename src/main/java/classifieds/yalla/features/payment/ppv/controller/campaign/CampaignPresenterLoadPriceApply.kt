package classifieds.yalla.features.payment.ppv.controller.campaign

import app.campaign.CampaignState

/**
 * Stores the state as selectedAd first, then refreshes the campaign with it.
 */
private suspend fun CampaignPresenter.applyPlanState(state: CampaignState) {
    this.selectedAd = state
    refreshCampaignState(state)
}
