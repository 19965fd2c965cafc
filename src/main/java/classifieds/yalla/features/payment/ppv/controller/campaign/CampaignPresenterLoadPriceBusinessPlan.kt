package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits this plan's business profile price, so collectors receive it untyped.
 */
private suspend fun FlowCollector<Any?>.emitBusinessPlanPrice(
    presenter: CampaignPresenter, vm: BusinessPlanVM
) {
    emit(
        presenter.campaignBuilderOperations.getPriceForBusinessProfile(vm)
    )
}
