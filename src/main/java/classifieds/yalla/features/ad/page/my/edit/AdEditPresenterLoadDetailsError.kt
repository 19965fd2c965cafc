/*
 * Handles a failure while loading ad details by hiding the view's progress indicator and recording
 * the exception. Only a BaseApiException leads further: it opens an alert titled with its first
 * error message, with retry and cancel buttons, a warning icon, request code 319 and the ad id as
 * its extra. The alert is not cancelable, and any other throwable opens no dialog.
 */
package classifieds.yalla.features.ad.page.my.edit

import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.bundles.AdIdExtra

class AdEditPresenterLoadDetailsError(
    private val presenter: AdEditPresenter
) {

    suspend operator fun invoke(e: Throwable) {
        presenter.view?.hideProgress()
        RxErrorReporter.recordException(e, RxCrimeScene.create())

        if (e is BaseApiException) {
            val bundle = AlertDialogBundle(
                requestCode = 319,
                extra = AdIdExtra(adId = presenter.bundle.ad.id),
                title = e.firstErrorMsg,
                iconResId = DrawableIds.ic_warning,
                yesButtonTitle = presenter.resStorage.getString(StringResources.all_retry),
                noButtonTitle = presenter.resStorage.getString(StringResources.all_cancel),
                isCancelable = false
            )
            presenter.router.navigateToScreen(AlertDialogScreen(bundle))
        }
    }
}
