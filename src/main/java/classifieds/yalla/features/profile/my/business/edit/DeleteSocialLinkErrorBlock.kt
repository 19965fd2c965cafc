/*
 * Handles a failure by logging it with a fresh crime scene and, only for API exceptions, showing
 * their error message as a toast; other errors produce no user message.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class DeleteSocialLinkErrorBlock(private val presenter: EditBusinessProfilePresenter) {

    fun invoke(error: Throwable) {
        RxErrorReporter.logError(error, RxCrimeScene.create())
        if (error is BaseApiException){
            presenter.toaster.showMessage(error.errorMessage)
        }
    }
}
