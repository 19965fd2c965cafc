/*
 * Handles a failed thank-you share. It hides progress, logs the throwable, then picks a network or
 * server error message by its type.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun TabMenuPresenter.handleThankYouShareError(throwable: Throwable) {
    appRouter.hideProgress()
    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
    // Throwables of other types are logged, but the user sees no message.
    when (throwable) {
        is NetworkException -> presenterView?.showMessage(resStorage.networkErrorMessage())
        is BaseApiException -> presenterView?.showMessage(resStorage.serverErrorMessage())
    }
}
