package classifieds.yalla.features.profile.my

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

// Error handler of the header data flow.
internal suspend fun loadHeaderDataError(error: Throwable) {
    // The error is only logged; nothing on the view changes here.
    RxErrorReporter.logThrowable(error, RxCrimeScene.create())
}
