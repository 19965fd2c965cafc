/*
 * Logs a profile badge failure through the shared reporter with a new crime scene. The error is
 * not rethrown and the user is not told.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun handleProfileBadgeError2(throwable: Throwable) {
    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
}
