/*
 * Copies the phone number from each emitted campaign callback onto the first campaign callback
 * item in the fetcher's list, and hands that copy to the presenter's adapter update.
 */
package classifieds.yalla.features.profile.my.business.plan

import app.campaign.CampaignCallBackVM
import kotlinx.coroutines.flow.FlowCollector
import common.model.Identifiable

internal class CampaignCallbackCollector(private val presenter: BusinessProfilePlanSelectionPresenter) : FlowCollector<Identifiable> {

    override suspend fun emit(value: Identifiable) {
        handleCampaign(value)
    }

    private fun handleCampaign(c: Identifiable) {
        // Every emitted value must be a CampaignCallBackVM, or this cast throws
        // ClassCastException.
        val callback = c as CampaignCallBackVM
        val items = presenter.fetcher.itemList
        val target = items.firstOrNull { it is CampaignCallBackVM } as? CampaignCallBackVM
        // If the list holds no callback item, the value is dropped.
        if (target != null) {
            presenter.updateAdapterDataSet(target.copy(phoneNumber = callback.phoneNumber))
        }
    }
}
