package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class PaginationObserver(
    private val view: BusinessProfilePlanView,
    private val presenter: BusinessProfilePlanSelectionPresenter
) {

    suspend fun observe() {
        try {
            view.showProgress()
            // Suspends while the state flow runs. Any Throwable, cancellation included, is
            // recorded and not rethrown.
            presenter.fetcher.state.collect(PaginationEventCollector(presenter))
        } catch (t: Throwable) {
            RxErrorReporter.recordException(t, RxCrimeScene.current())
        }
    }
}
