/*
 * Reports any stream error with a default crime scene; only API exceptions also show their error
 * message as a toast.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun AdPagePresenter.handleStreamError(e: Throwable) {
    RxErrorReporter.reportError(e, RxCrimeScene.Default.create())
    if (e is BaseApiException) toaster.show(e.errorMessage())
}
