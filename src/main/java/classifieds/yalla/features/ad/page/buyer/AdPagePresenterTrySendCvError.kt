/*
 * Handles a failed CV send attempt by closing the progress dialog and reporting the error.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun AdPagePresenter.onTrySendCvError(e: Throwable) {
  appRouter.dismissProgress()
  RxErrorReporter.report(e, RxCrimeScene.Default.scene())
  // Only API exceptions show the user a toast with their message; other errors are only reported.
  if (e is BaseApiException) {
    toaster.show(e.errorMessage())
  }
}
