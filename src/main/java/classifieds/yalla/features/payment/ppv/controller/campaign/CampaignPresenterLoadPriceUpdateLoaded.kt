package classifieds.yalla.features.payment.ppv.controller.campaign

import app.campaign.CampaignState
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CampaignState>.emitUpdatedPlan(
    presenter: CampaignPresenter, vm: BusinessPlanVM
) {
    // Same as emitUpdatedPlanWithoutLimits except updateBusinessPlan gets true; both read
    // presenter.sliderModel.
    val updated = presenter.reducer.updateBusinessPlan(vm, presenter.sliderModel, true)
    emit(updated)
}
