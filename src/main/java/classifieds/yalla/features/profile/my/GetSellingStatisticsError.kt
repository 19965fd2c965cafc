package classifieds.yalla.features.profile.my

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

// Error handler of the selling statistics request.
internal suspend fun getSellingStatisticsError(error: Throwable) {
    // The error is only logged; no message is shown and nothing is retried.
    RxErrorReporter.logThrowable(error, RxCrimeScene.create())
}
