/*
 * Closes progress after a failure, reports the error and shows the user any API error message.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class MyAdPagePresenterDeletionError(private val presenter: MyAdPagePresenter){

    suspend operator fun invoke(error: Throwable) {
        presenter.appRouter.closeProgressDialog()
        RxErrorReporter.report(error, RxCrimeScene.default())
        // Only API exceptions reach the user; other errors are only reported.
        if (error is BaseApiException) {
            presenter.toaster.showError(error.message)
        }
    }
}
