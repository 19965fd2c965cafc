/*
 * Reports a mobile verification error to the Rx error reporter and shows a toast for API
 * exceptions.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun ProfileParamsPresenter.handleMobileVerificationError(e: Throwable) {
    RxErrorReporter.report(e, RxCrimeScene.create())
    (e as? BaseApiException)?.let {
        toaster.show(it.message)
    }
}
