/*
 * Forwards a creation error to RxErrorReporter along with a freshly captured RxCrimeScene.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun onCreateError(e: Throwable) {
    RxErrorReporter.report(e, RxCrimeScene.capture())
}
