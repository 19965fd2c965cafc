/*
 * Cleans up after a failed campaign limit fetch: closes the progress dialog, logs the error, and
 * shows a toast only for API errors.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable

internal fun MyAdPagePresenter.handleCampaignLimitError(error: Throwable) {
    appRouter.closeProgressDialog()
    logThrowable(error, RxCrimeScene.create())
    // A null message returns early, so no toast appears.
    when (error) {
        is BaseApiException -> toaster.showError(error.message ?: return)
    }
}
