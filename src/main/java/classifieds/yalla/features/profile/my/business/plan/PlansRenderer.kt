/*
 * Shows each list through the presenter's view, dropping it while the view is null.
 */
package classifieds.yalla.features.profile.my.business.plan

internal class PlansRenderer(
    private val presenter: BusinessProfilePlanSelectionPresenter
) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(list: List<Any?>) {
        presenter.view?.showPlans(list)
    }
}
