package classifieds.yalla.features.profile.my

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

// Error handler of the loyalty events flow.
internal suspend fun checkLoyaltyEventsError(error: Throwable) {
    // The error is only logged, and the view is left unchanged.
    RxErrorReporter.logThrowable(error, RxCrimeScene.create())
}
