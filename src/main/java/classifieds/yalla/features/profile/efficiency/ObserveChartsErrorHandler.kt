/*
 * Reports a throwable through RxErrorReporter with a newly created crime scene, and neither
 * rethrows it nor emits any state.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

private class ObserveChartsErrorHandler {
    public fun handle(e: Throwable) {
        RxErrorReporter.report(e, RxCrimeScene.Companion.create())
    }
}
