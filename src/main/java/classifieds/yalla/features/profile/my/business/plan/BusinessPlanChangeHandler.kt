/*
 * Forwards each item change to the presenter's notifyUIChanged, suspending until that call
 * returns.
 */
package classifieds.yalla.features.profile.my.business.plan

import common.model.Identifiable

internal class BusinessPlanChangeHandler(
    private val presenter: BusinessProfilePlanSelectionPresenter
) : suspend (Identifiable) -> Unit {
    override suspend fun invoke(item: Identifiable) {
        presenter.notifyUIChanged(item)
    }
}
