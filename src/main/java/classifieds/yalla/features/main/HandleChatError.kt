/*
 * Logs a failed chat request and, for network or API exceptions, shows the matching message on the
 * view if one is attached.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

fun TabMenuPresenter.handleChatError(throwable: Throwable) {
    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
    // Other throwable types are only logged, and a null presenterView skips the message.
    when (throwable) {
        is NetworkException -> presenterView?.showMessage(resStorage.getNetworkErrorMessage())
        is BaseApiException -> presenterView?.showMessage(resStorage.getApiErrorMessage())
    }
}
