/*
 * After a business save fails, records the error with analytics and restores the validated state
 * with loading turned off. It also logs the throwable.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import profile2.EditBusinessValidateResult

internal suspend fun ProfileParamsViewModel.saveBusinessParams12(result: EditBusinessValidateResult, error: Throwable) {
    businessAnalytics.trackEditResult("edit_profile", result.state.params.analyticsName(), error)
    state.value = result.state.copy(loading = false)
    logThrowable(error, RxCrimeScene.capture())
    // Only BaseApiException errors show a toast; other throwables are only tracked and logged.
    if (error is BaseApiException) {
        toaster.showMessage(error.errorMessage)
    }
}
