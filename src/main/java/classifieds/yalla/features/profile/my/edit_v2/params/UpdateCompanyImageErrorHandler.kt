/*
 * Handles a failed company image update by clearing the loading flag in the view model state and
 * reporting the throwable. Only a BaseApiException shows a toast, with its first error message;
 * any other error shows nothing.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class UpdateCompanyImageErrorHandler(
    private val presenter: ProfileParamsViewModel,
) : suspend (Throwable) -> Unit {

    override suspend operator fun invoke(e: Throwable) {
        presenter.state.value = presenter.state.value.copy(
            isLoading = false
        )
        RxErrorReporter.report(e, RxCrimeScene.create())
        if (e is BaseApiException)
            presenter.toaster.showError(e.firstErrorMsg)
    }
}
