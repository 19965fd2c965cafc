/*
 * Reports every attach failure, then shows a toast only for network or API exceptions; other
 * errors get no user message.
 */
package classifieds.yalla.features.search

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun BaseSearchSubcategoryPresenter.handleAttachError(error: Throwable) {
    RxErrorReporter.report(error, RxCrimeScene.current())
    when (error) {
        is NetworkException -> getToastContext().show(messages().networkError())
        is BaseApiException -> getToastContext().show(messages().apiError())
    }
}
