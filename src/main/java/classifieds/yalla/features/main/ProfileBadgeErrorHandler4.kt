/*
 * Logs a profile badge failure with a new crime scene through the shared reporter. It neither
 * rethrows nor shows anything.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun handleProfileBadgeError4(throwable: Throwable) {
    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
}
