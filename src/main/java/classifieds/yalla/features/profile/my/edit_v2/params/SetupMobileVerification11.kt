/*
 * Logs an error from mobile verification setup with RxCrimeScene.capture() context, and toasts its
 * message when it is a BaseApiException.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ProfileParamsViewModel.setupMobileVerification11(collector: FlowCollector<*>, error: Throwable) {
    logThrowable(error, RxCrimeScene.capture())
    if (error is BaseApiException) {
        toaster.showMessage(error.message)
    }
}
