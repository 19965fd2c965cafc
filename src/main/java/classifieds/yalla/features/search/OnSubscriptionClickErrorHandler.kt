/*
 * Handles an exception raised by a subscription click. It stops the loading indicator and reports
 * the error before choosing a message by the error's type.
 */
package classifieds.yalla.features.search

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class OnSubscriptionClickErrorHandler(
    private val presenter: BaseSearchSubcategoryPresenter
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        presenter.view?.setLoading(false)
        RxErrorReporter.report(error, RxCrimeScene.crimeScene())
        // Network errors get the shared network message and API errors show their own apiMessage.
        // Any other error is still reported but shows nothing to the user.
        if (error is NetworkException) {
            presenter.view?.showError(presenter.errorMessages.networkError())
        } else if (error is BaseApiException) {
            presenter.view?.showError(error.apiMessage)
        }
    }
}
