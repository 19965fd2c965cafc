/*
 * On a deactivation failure, exits the current screen, reports the error, and shows the message as
 * a toast only for API exceptions whose message is non-null.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun AdEditPresenter.handleDeactivationError(e: Throwable) {
    router.exit()
    RxErrorReporter.report(e,
        RxCrimeScene.create())

    if (e is BaseApiException) {
        e.message?.let {
            toaster.show(it)
        }
    }
}
