/*
 * Handles a failed business-params save. It tracks the failure with the category id and clears the
 * loading flag. It then reports the error and shows a toast for API exceptions.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import businessparams.BusinessSaveResult
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun ProfileParamsPresenter.handleSaveBusinessParamsError(
    result: BusinessSaveResult,
    e: Throwable
) {
    businessAnalytics.track(
        "edit_profile",
        result.state.category.id,
        e
    )
    with(uiStateFlow) {
        // The state is rebuilt from the save result's state, not the current flow value, with
        // loading turned off.
        value = result.state.copy(isLoading = false)
    }
    RxErrorReporter.report(e, RxCrimeScene.create())
    (e as? BaseApiException)?.let {
        toaster.show(it.errorMessage)
    }
}
