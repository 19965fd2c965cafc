package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlin.coroutines.cancellation.CancellationException

internal class PaginationObserver(
    private val view: BusinessProfilePlanView,
    private val presenter: BusinessProfilePlanSelectionPresenter
) {

    suspend fun observe() {
        try {
            view.showProgress()
            // Suspends while the state flow runs. Cancellation is rethrown; any other Throwable
            // is recorded and not rethrown.
            presenter.fetcher.state.collect(PaginationEventCollector(presenter))
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            RxErrorReporter.recordException(t, RxCrimeScene.current())
        }
    }
}
