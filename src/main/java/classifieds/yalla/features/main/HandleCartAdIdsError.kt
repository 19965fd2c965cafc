/*
 * Records the throwable through RxErrorReporter with a fresh RxCrimeScene; the user sees no
 * message.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

fun TabMenuPresenter.handleCartAdIdsError(throwable: Throwable) {
    RxErrorReporter.recordException(throwable, RxCrimeScene.create())
}
