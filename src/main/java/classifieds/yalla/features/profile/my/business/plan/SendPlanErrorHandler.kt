/*
 * Handles a failed plan send: resets the router, logs the throwable with the current crime scene,
 * and toasts API exception messages.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class SendPlanErrorHandler(private val presenter: BusinessProfilePlanSelectionPresenter) {

    suspend fun handle(e: Throwable) {
        presenter.appRouter.reset()
        RxErrorReporter.logThrowable(e, RxCrimeScene.current())
        if (e is BaseApiException) {
            // Unlike the observe handler, this shows the toast only when the message has text.
            if (CharSequenceUtils.hasText(e.message)) {
                presenter.toaster.show(e.message)
            }
        }
    }
}
