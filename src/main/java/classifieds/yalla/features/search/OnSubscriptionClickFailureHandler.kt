/*
 * Failure path for a subscription click. It clears the loading indicator, reports the throwable,
 * and then shows a user message that depends on the exception type.
 */
package classifieds.yalla.features.search

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class OnSubscriptionClickFailureHandler(
    private val presenter: BaseSearchSubcategoryPresenter
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        presenter.view?.setLoading(false)
        RxErrorReporter.report(error, RxCrimeScene.crimeScene())
        // The checks run in order: NetworkException first, then BaseApiException. A throwable of
        // neither type leaves the view without an error message.
        if (error is NetworkException) {
            presenter.view?.showError(presenter.errorMessages.networkError())
        } else if (error is BaseApiException) {
            presenter.view?.showError(error.apiMessage)
        }
    }
}
