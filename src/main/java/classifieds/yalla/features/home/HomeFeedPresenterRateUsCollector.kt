/*
 * Collects rate-us states for the home feed presenter and opens the rate-us screen through the
 * presenter's app router.
 */
package classifieds.yalla.features.home

import rateus.RateUsState
import classifieds.yalla.features.rating.rateus.RateUsNavigationEvent
import kotlinx.coroutines.flow.FlowCollector

private class HomeFeedPresenterRateUsCollector(private val presenter: HomeFeedPresenter) : FlowCollector<RateUsState> {
    override suspend fun emit(value: RateUsState) {
        handleRateUsState(value)
    }

    private suspend fun handleRateUsState(state: RateUsState) {
        // The state's contents are not read, so every emitted value triggers the same navigation.
        presenter.appRouter.navigate(RateUsNavigationEvent(presenter.createRatingBundle(51)))
    }
}
