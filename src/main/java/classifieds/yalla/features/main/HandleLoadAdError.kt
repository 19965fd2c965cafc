/*
 * Handles a failed ad load by going back, logging the throwable, and showing a network or API
 * error message where one applies.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

fun TabMenuPresenter.handleLoadAdError(throwable: Throwable) {
    // Stands in for the navigateBack that loadAdPage only reaches after the ad has loaded.
    appRouter.navigateBack()
    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
    when (throwable) {
        is NetworkException -> presenterView?.showMessage(resStorage.getNetworkErrorMessage())
        is BaseApiException -> presenterView?.showMessage(resStorage.getApiErrorMessage())
    }
}
