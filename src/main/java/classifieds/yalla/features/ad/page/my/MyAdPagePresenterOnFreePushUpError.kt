/*
 * Handles a failed free push-up on the my-ad page: it closes the progress dialog, reports the
 * throwable, then shows an error toast only for API exceptions.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import com.lalafo.R.string as AppStrings

internal suspend fun MyAdPagePresenter.onFreePushUpError(e: Throwable) {
    appRouter.closeProgressDialog()
    RxErrorReporter.report(e, RxCrimeScene.capture())
    // Throwables other than BaseApiException get no toast; they are only reported above.
    when (e) {
        is BaseApiException -> {
            when (e.errorCode) {
                // 403: a free push-up is not allowed for this ad
                403 -> toaster.showError(resStorage.getString(AppStrings.my_ad_page_free_push_up_forbidden))
                else -> e.message?.let { toaster.showError(it) } ?: return
            }
        }
    }
}
