/*
 * Sends a payment feedback check failure to RxErrorReporter with a newly created crime scene.
 */
package classifieds.yalla.features.home

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun HomeFeedPresenter.reportCheckPaymentFeedbacksError(error: Throwable) {
    RxErrorReporter.report(error, RxCrimeScene.create())
}
