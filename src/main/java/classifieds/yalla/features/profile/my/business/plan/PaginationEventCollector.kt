/*
 * Passes each pagination result from the fetcher's state flow straight to the presenter's onPage,
 * with no filtering or transformation.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.business.util.BusinessResult
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationEventCollector(private val presenter: BusinessProfilePlanSelectionPresenter) : FlowCollector<BusinessResult> {

    override suspend fun emit(value: BusinessResult) {
        handleEvent(value)
    }

    private fun handleEvent(result: BusinessResult) {
        presenter.onPage(result)
    }
}
