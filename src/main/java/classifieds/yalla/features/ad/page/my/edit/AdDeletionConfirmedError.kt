/*
 * Handles a failed ad deletion by navigating back and reporting the error; only API exceptions
 * also show a toast with their message.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

fun AdEditPresenter.adDeletionConfirmedError(e: Throwable) {
    router.back()
    RxErrorReporter.report(e, RxCrimeScene.create())
    if (e is BaseApiException) {
        toaster.showError(e.message)
    }
}
