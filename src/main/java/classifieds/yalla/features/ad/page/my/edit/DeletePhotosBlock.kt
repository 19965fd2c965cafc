/*
 * Submits queued photo deletions to the server behind a progress dialog, then clears the local
 * deletion list and continues by exiting, activating or editing the ad. The error block closes the
 * dialog, logs the failure, shows the API message when there is one, and leaves the screen.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

/**
 * UseCase загрузки на сервер удаления фото.
 */
internal class DeletePhotosBlock(
    private val presenter: AdEditPresenter,
    private val isExit: Boolean,
    private val isActivationFlow: Boolean,
) {
    suspend operator fun invoke() {
        presenter.showProgressDialog()
        presenter.uploadImageOperations.submitDeleteImages()
        presenter.router.closeProgressDialog()
        // Reached only if the submit returns, so a thrown failure leaves the list intact.
        presenter.uploadImageOperations.clearDeletionList()

        // isExit wins when both flags are true.
        when {
            isExit -> presenter.router.exit()
            isActivationFlow -> presenter.activateAd()
            else -> presenter.editAd()
        }
    }
}

internal class DeletePhotosErrorBlock(private val presenter: AdEditPresenter) {

    suspend operator fun invoke(throwable: Throwable) {
        presenter.router.closeProgressDialog()
        RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
        if (throwable is BaseApiException) presenter.view?.showErrorMsg(throwable.firstErrorMsg)
        // Exits for every throwable, not just API errors.
        presenter.router.exit()
    }
}
