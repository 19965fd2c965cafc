/*
 * Turns each package price from upstream into a CampaignState and passes it to the downstream
 * collector, using the presenter's reducer and a fixed business plan.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import app.campaign.CampaignState
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.PackagePriceVM
import kotlinx.coroutines.flow.FlowCollector

class LoadPriceCollector(private val collector: FlowCollector<CampaignState>,
                         private val presenter: CampaignPresenter,
                         private val plan: BusinessPlanVM) : FlowCollector<PackagePriceVM> {

    override suspend fun emit(value: PackagePriceVM) {
        // sliderModel is read again on each emission. A price that arrives after the slider has
        // moved is therefore reduced with the newer slider state.
        collector.emit(presenter.reducer.toCampaignState(value, plan, presenter.sliderModel))
    }
}
