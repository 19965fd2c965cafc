package classifieds.yalla.features.profile.my

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

// Error handler of the user request; shows the API error message if there is one.
internal suspend fun handleRenderUserError(presenter: ProfilePresenter, error: Throwable) {
    // The wallet flag is cleared always here, while the success path clears it only when tabs were
    // ready.
    presenter.getWalletFlowMutable().setValue(false)

    if (presenter.isTabsReadyOf()) {
        presenter.getViewOrNull()?.showNoAds()
        presenter.setTabsReady(false)
    }

    RxErrorReporter.logThrowable(error, RxCrimeScene.create())

    // Other errors are only logged, with no message shown.
    if (error is BaseApiException) {
        presenter.getViewOrNull()?.showErrorMsg(error.firstErrorMsg)
    }
}
