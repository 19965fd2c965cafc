package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

/**
 * Reports an error thrown while updating the ad images.
 * */
internal suspend fun reportUpdateImagesError(e: Throwable) {
    // Logs with the default crime scene; the error is not rethrown.
    RxErrorReporter.logThrowable(e, RxCrimeScene.default())
}
