package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

/**
 * Reports the throwable through RxErrorReporter with a newly created crime scene, nothing else.
 */
suspend fun AdEditPresenter.logSetLocationError(e: Throwable) {
    RxErrorReporter.logThrowable(e, RxCrimeScene.create())
}
