/*
 * Recovers from a failed free push-up: it closes the screen, reports the throwable, then shows API
 * errors as toasts, using a fixed forbidden text for code 403.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import app.resources4.StringResources

internal suspend fun MyAdPagePresenter.handleFreePushUpError(e: Throwable) {
    with(appRouter) {
        closeScreen()
    }
    RxErrorReporter.logThrowable(e, RxCrimeScene.scene())
    if (e is BaseApiException) {
        if (e.errorCode == 403) {
            toaster.showError(resStorage.getString(StringResources.my_ad_page_free_push_up_forbidden))
        } else {
            // If the message is null, no toast is shown.
            e.message?.let(toaster::showError)
        }
    }
}
