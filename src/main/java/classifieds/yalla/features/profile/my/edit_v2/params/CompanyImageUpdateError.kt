/*
 * Handles a failure by clearing the loading flag and logging the throwable. It shows an error
 * toast with the first message only for a BaseApiException, so other errors are only logged.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable

class CompanyImageUpdateError(
    private val viewModel: ProfileParamsViewModel
) {

    suspend operator fun invoke(e: Throwable) {
        viewModel.state.value = viewModel.state.value.copy(isLoading = false)

        logThrowable(e, RxCrimeScene.create())

        when (e) {
            is BaseApiException -> viewModel.toaster.showError(e.firstErrorMsg)
        }
    }
}
