/*
 * Logs any observation error with the current crime scene, and for API exceptions also shows the
 * exception's message as a toast through the presenter.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class ObserveErrorHandler(private val presenter: BusinessProfilePlanSelectionPresenter) {

    suspend fun handle(e: Throwable) {
        RxErrorReporter.logThrowable(e, RxCrimeScene.current())
        if (e is BaseApiException) {
            presenter.toaster.show(e.message)
        }
    }
}
