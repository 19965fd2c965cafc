/*
 * Lets the presenter's UI-change notification be passed where a suspending function is expected.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import common.model.Identifiable

// Suspend adapter around the presenter's non-suspending notifyUIChanged.
internal class ObserveChangesReference(private val presenter: CampaignPresenter) : suspend (Identifiable) -> Unit {
    override suspend operator fun invoke(p1: Identifiable) {
        // Forwards the same Identifiable through notifyUIChanged2 to presenter.notifyUIChanged,
        // returning nothing.
        notifyUIChanged2(p1)
    }

    suspend fun notifyUIChanged2(p1: Identifiable) {
        presenter.notifyUIChanged(p1)
    }
}
