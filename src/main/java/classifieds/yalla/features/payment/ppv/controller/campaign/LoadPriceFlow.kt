/*
 * Builds a cold Flow of CampaignState on top of a flow of package prices. It wraps each downstream
 * collector in a LoadPriceCollector for one plan.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import app.campaign.CampaignState
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.PackagePriceVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadPriceFlow(private val upstream: Flow<PackagePriceVM>,
                    private val presenter: CampaignPresenter,
                    private val plan: BusinessPlanVM) : Flow<CampaignState> {
    /**
     * Each collect starts a new collection of upstream. Two collectors therefore trigger two
     * separate price loads, and upstream errors reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<CampaignState>) {
        upstream.collect(LoadPriceCollector(collector, presenter, plan))
    }
}
