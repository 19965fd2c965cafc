/*
 * Handles a failed params reload by navigating back and showing an info alert with the error
 * message for API exceptions only. It then reports the error.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

fun AdEditPresenter.reloadParamsError(e: Throwable) {
    router.back()
    if (e is BaseApiException) {
        showInfoAlertDialog(e.errorMessage)
    }
    RxErrorReporter.report(e, RxCrimeScene.create())
}
