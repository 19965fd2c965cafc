/*
 * Handles a failed free push-up by navigating back, reporting the error and, for API exceptions
 * only, showing a toast.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import app.resources4.StringResources

fun AdEditPresenter.freePushUpError(e: Throwable) {
    router.back()
    RxErrorReporter.report(e, RxCrimeScene.create())
    (e as? BaseApiException)?.let {
        if (it.errorCode == 403) {
            toaster.showError(resStorage.getString(StringResources.my_ad_page_free_push_up_forbidden))
        } else {
            // A null message returns early, so no toast is shown.
            toaster.showError(it.message ?: return)
        }
    }
}
