/*
 * Shows the view's empty state, then suspends collecting the presenter's action flow into a
 * CampaignCallbackCollector.
 */
package classifieds.yalla.features.profile.my.business.plan

internal class ActionFlowObserver(
    private val view: BusinessProfilePlanView,
    private val presenter: BusinessProfilePlanSelectionPresenter
) {

    suspend fun observe() {
        view.showEmptyState()
        presenter.actionFlow.collect(CampaignCallbackCollector(presenter))
    }
}
