/*
 * Handles a failed load of the ad to edit. It hides the loading indicator and logs the error. For
 * API exceptions only, it opens an alert that offers retry or cancel and cannot be dismissed any
 * other way.
 */
package classifieds.yalla.features.ad.postingv2.edit

import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.bundles.AdIdExtra

class RequestEditAdErrorHandler(
    private val presenter: EditPostingPresenter,
    private val adId: Long,
) {
    fun run(e: Throwable) {
        // The progress turned on in RequestEditAdFlow is cleared there only on success, so it must
        // be cleared here.
        presenter.view?.setLoadAdProgress(false)
        logThrowable(e, RxCrimeScene.current())
        // Other error types are only logged and show no message. The API-error dialog carries
        // request code 315 and the ad id as its extra.
        when (e) {
            is BaseApiException -> presenter.router.navigateTo(
                AlertDialogScreen(
                    AlertDialogBundle(
                        requestCode = 315,
                        extra = AdIdExtra(adId),
                        iconResId = DrawableIds.ic_warning,
                        message = e.firstErrorMsg,
                        yesButtonTitle = presenter.resStorage.getString(StringResources.all_retry),
                        noButtonTitle = presenter.resStorage.getString(StringResources.all_cancel),
                        isCancelable = false,
                    )
                )
            )
        }
    }
}
