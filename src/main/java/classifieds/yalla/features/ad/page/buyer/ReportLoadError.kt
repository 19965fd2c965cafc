/*
 * Logs a load error through the error reporter with a default crime scene.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun reportLoadError(e: Throwable) = RxErrorReporter.logError(e, RxCrimeScene.Default.create())
